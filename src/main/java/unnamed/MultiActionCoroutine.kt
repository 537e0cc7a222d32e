/*
 * Suspending extension functions that each run one action for a screen or view model and handle
 * its outcome. CancellationException is always rethrown, while other exceptions either become a
 * Result or are dropped. Failures then show a toast, trigger a reload, or are ignored.
 * collectEntries instead combines entry flows into one merged list and shows every result.
 */
package unnamed

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.fenbevex.tusky.FiltersActivity
import com.fenbevex.tusky.ViewMediaActivity
import com.fenbevex.tusky.entity.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import social.ree.chudsky.R

/**
 * The target selects the review call: 0 link, 1 post, 2 hashtag, 3 publisher. Any other value
 * makes no call and returns Unit. declarative must match the chosen type, or the cast throws.
 */
suspend fun AdminApi.runRetrievalAction(target: Byte, declarative: Any, id: Boolean): Any? =
    when (target.toInt()) {
        0 -> (client() as AdminApiClient).reviewTrendingLink(declarative as TrendingLink, id)
        1 -> (client() as AdminApiClient).reviewTrendingPost(declarative as TrendingPost, id)
        2 -> (client() as AdminApiClient).reviewTrendingHashtag(declarative as TrendingHashtag, id)
        3 -> (client() as AdminApiClient).reviewPublisher(declarative as Publisher, id)
        else -> Unit
    }

suspend fun EntryListFragment.collectEntries(host: EntryListHost, includeAccountEntries: Boolean) {
    val holder = stateHolder()
    val entries = entries()
    val includeAll = includeAll()
    val query = query()
    // The state is set from the current query before collecting, so it holds a value even if no
    // flow ever emits.
    holder.state.value = EntryQueryState(query, EntryMatcher.match(query, entries), includeAll)
    // combine waits for every flow to emit once, so emitting a single NoEntries keeps the merge
    // from stalling when the host has no source.
    val sourceEntries: Flow<*> = if (host.hasSource()) host.source().entries else flowOf(NoEntries)
    val accountEntries: Flow<*> = if (includeAccountEntries) {
        val repository = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { entryRepository() }
        val accountSource = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { accountEntrySource() }
        val updates = repository.value.updates
        // The account only counts while the host has it enabled
        val account = host.account?.takeIf { host.isAccountEnabled() }
        // accountSource is first read here, so it is never built when no enabled account remains.
        val perAccount = account?.let { accountSource.value.forAccount(it) } ?: flowOf(NoEntries)
        combine(updates, perAccount) { first, second -> first to second }
    } else {
        flowOf(NoEntries)
    }
    // After both flows have emitted, each new value from either one re-merges and shows the
    // entries. collect suspends until the flows finish or the caller is cancelled.
    combine(sourceEntries, accountEntries) { first, second -> mergeEntries(host, first, second) }
        .collect { merged -> showEntries(merged) }
}

suspend fun StatusActionViewModel.sendStatusFlag(status: Status, enabled: Boolean) {
    try {
        actions.send(account, StatusFlagChange(status.id, enabled))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // a failed action is dropped
    }
}

suspend fun FiltersActivity.createFilter(name: String, before: Boolean) {
    val result = try {
        Result.success(
            api.createFilter(
                name,
                listOf(context),
                false,
                before,
                null
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    result.onSuccess { filter ->
        updateFilters { it + filter }
    }

    result.onFailure { Toast.makeText(this, "Error creating filter '$name'", Toast.LENGTH_SHORT).show() }
}

suspend fun ToggleViewModel.updateAndReload(id: String, enabled: Boolean) {
    val result = try {
        repository.setEnabled(id, enabled)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    // Reloads whether or not setEnabled threw, so the shown state follows the stored one.
    result.onSuccess { reload() }
    result.onFailure { reload() }
}

suspend fun ViewMediaActivity.downloadMedia(downloader: MediaDownloader, share: Boolean) {
    val result = try {
        Result.success(downloader.download())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
    // Progress state is reset before the result is inspected, so this happens on success and on
    // failure alike.
    isDownloading = false
    invalidateOptionsMenu()
    binding.progressBar.setVisibility(View.GONE)
    result.onSuccess { media ->
        val fileOutDownloads = DownloadedMediaAction(
            share,
            this,
            media.file,
            media.filename
        )
        // The action runs only while the activity is at least STARTED; otherwise it is kept in
        // pendingMediaAction.
        if (lifecycle.currentState.compareTo(Lifecycle.State.STARTED) >= 0) {
            try {
                fileOutDownloads.run()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed action is dropped
            }
        } else {
            pendingMediaAction = fileOutDownloads
        }
    }
    result.onFailure {
        Toast.makeText(this, R.string.error_media_download, Toast.LENGTH_SHORT).show()
    }
}
