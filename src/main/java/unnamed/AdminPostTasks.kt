package unnamed

import androidx.fragment.app.Fragment
import com.fenbevex.tusky.entity.Status
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A post's moderation request as AdminPostActions launches it (the first commit's ActionCoroutine,
 * whose authorizeAction in ActionResultHandler.kt waits on ErrorResult2 and KnownErrors, written out):
 * [request] runs; once it went through the fragment tells [messageId]; a failure is recorded for the
 * account (the messenger's Authorizer) and its message told.
 */
class AdminPostTask(
    private val request: suspend () -> Unit,
    private val host: Fragment,
    private val messageId: Int,
    private val messenger: FragmentMessenger,
    private val store: EntryFileStore,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val text = try {
            request()
            host.context?.getString(messageId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val error = ReportError.from(e)
            messenger.accountStore.record(store.pendingEntries as Account, error)
            host.context?.let { error.toMessage(it) }
        }
        text?.let { FragmentMessenger.showMessage(host, it) }
    }
}

/** The posts area of the store's admin backend. */
private fun EntryFileStore.staffPostsArea(): AdminPostsApi = (loadedEntries as AccountHolder).posts

/**
 * Deletes the post as staff (the first commit's TaskDispatchCoroutine kind 4, whose file holds another
 * shape): the posts area removes it (fetchStatusById), then the post's StatusEvent goes out.
 */
class StaffDeleteCoroutine(
    private val store: EntryFileStore,
    private val status: Status,
    private val messenger: FragmentMessenger,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.staffPostsArea().fetchStatusById(status.actionableId)
        messenger.session.dispatch(StatusEvent(status.actionableId))
    }
}

/** Marks the post sensitive (or not) as staff; the post so marked goes out as edited. */
class SetSensitiveCoroutine(
    private val store: EntryFileStore,
    private val status: Status,
    private val sensitive: Boolean,
    private val messenger: FragmentMessenger,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        store.staffPostsArea().markSensitive(status.actionableId, sensitive)
        val updated = status.actionableStatus.copy(isSensitive = sensitive)
        messenger.session.dispatch(StatusEditedEvent(if (status.reblog != null) status.copy(reblog = updated) else updated))
    }
}
