/*
 * Suspend extension helpers for an outbox screen, resending drafts, waiting on a channel and
 * saving a status. The resend and save helpers catch ordinary exceptions and go on, but rethrow
 * CancellationException so that coroutine cancellation still propagates.
 */
package unnamed

import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenbevex.tusky.components.drafts.OutboxActivity
import com.fenbevex.tusky.entity.Status
import com.fenbevex.tusky.service.SendTootService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import social.ree.chudsky.R

internal suspend fun OutboxActivity.runOutbox(request: Account, adapter: OutboxAdapter, activityOutbox: TextView) {
    // работает только пока экран хотя бы виден
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOutbox(request, adapter, activityOutbox)
    }
}

internal suspend fun SendTootService.resendAll(drafts: List<OutboxEntity>, scheduledAt: Long?) {
    for (entry in drafts) {
        try {
            storage.value.database.outboxDao().setState(entry.id, "pending")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // ошибка одной записи не останавливает остальные
        }
    }

    // A scheduledAt 5000 ms ahead gives a delay of 5000; a time already past gives a negative
    // value, which is passed on unchanged.
    val delay = if (scheduledAt != null) scheduledAt - System.currentTimeMillis() else 0L
    scheduler.value.schedule(delay, UniqueWorkPolicy.KEEP)
}

internal suspend fun CoroutineScope.joinAndWait(viewModel: TrendLinksViewModel, channel: ChannelSession): ChannelResult {
    val jobQueue = launch {
        viewModel.handleChannelEvents(channel)
    }
    // The launched handler runs alongside awaitResult and is cancelled once the result arrives, so
    // it does not keep running after the wait.
    val result = viewModel.awaitResult(channel)
    jobQueue.cancel()
    return result
}

internal suspend fun BaseFragment.saveIpfs(event: EventHub, cid: String, api: ApiService) {
    val result = try {
        Result.success(api.fetchStatus(cid))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure<Status>(e)
    }

    // A failed fetch returns early below, so the cast to Status only runs after a successful
    // fetch.
    val status = result.getOrNull()
    if (result.isFailure) {
        // The toast is shown only when a context is available; the early return happens either
        // way.
        val context = context
        if (context != null) {
            Toast.makeText(context, R.string.error_save_to_ipfs, Toast.LENGTH_SHORT).show()
        }
        return
    }

    try {
        event.post(StatusEditedEvent(status as Status))
        val context = context
        if (context != null) {
            Toast.makeText(context, R.string.post_saved_to_ipfs, Toast.LENGTH_SHORT).show()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // статус уже сохранён, ошибка уведомления не важна
    }
}
