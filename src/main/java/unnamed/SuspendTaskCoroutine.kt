package unnamed

import android.content.Intent
import com.fenbevex.tusky.components.drafts.OutboxActivity
import com.fenbevex.tusky.service.SendTootService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * A coroutine body picked by kind. Kind 2 (SwitchingTextWatcher's note editor) saves the profile's
 * private note once the typing has paused for a second and a half, then flags it saved on the view
 * model's errorState; the editor cancels a pending save when typing goes on. Kind 10 (the emoji
 * picker's start while composing, EmojiPickerDialog.onCreate) loads the account's server's custom
 * emojis through its request, keeps them for the server (the writer: PreferenceWriter kind 1, which
 * leaves out the ones of other servers) and hands them to the picker's search as its input; the
 * query is over then. Callers pass the compiled lambda's completion as null.
 */
class SuspendTaskCoroutine(
    private val kind: Byte,
    completion: Continuation<*>?,
    private val target: Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Unit {

    constructor(
        viewModel: SearchViewModel2, writer: PreferenceWriter, account: Account?, request: InstanceRoutingApi?,
        completion: Continuation<*>?, kind: Byte,
    ) : this(kind, completion, viewModel, arrayOf(writer, account, request))

    constructor(
        entry: OutboxRow, activity: OutboxActivity, adapter: OutboxAdapter,
        holder: OutboxViewHolder, completion: Continuation<*>?, kind: Byte,
    ) : this(kind, completion, activity, arrayOf(entry, adapter, holder))

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            21.toByte() -> {
                // The outbox row's send (OutboxSendClickListener): the send service sends the entry
                // again; the row's button comes back on once it is handed on.
                val activity = target as OutboxActivity
                val parts = argument as Array<*>
                val entry = (parts[0] as OutboxRow).entry
                val holder = parts[2] as OutboxViewHolder
                try {
                    activity.startService(Intent(activity, SendTootService::class.java).putExtra("outbox_id", entry.id))
                } finally {
                    holder.actionView.isEnabled = true
                }
            }
            10.toByte() -> {
                val viewModel = target as SearchViewModel2
                val parts = argument as Array<*>
                val request = parts[2] as InstanceRoutingApi?
                try {
                    // Without a request (not composing) the input stays as the picker set it.
                    if (request != null) {
                        viewModel.input.value = (parts[0] as PreferenceWriter).invoke(request.customEmojis())
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed load leaves the list as it was; the picker's pages tell it.
                    viewModel.errors.tryEmit(e)
                } finally {
                    viewModel.queryJob = null
                }
            }
            2.toByte() -> {
                val viewModel = target as RelationshipViewModel
                delay(1500)
                try {
                    viewModel.relationshipState.value = viewModel.api.updateAccountNote(viewModel.getTargetAccountId(), argument as String)
                    viewModel.errorState.value = true
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    viewModel.errorState.value = e
                }
            }
        }
    }
}
