package unnamed

import com.fenbevex.tusky.components.chat.ChatActivity
import com.fenbevex.tusky.db.DraftAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * SuspendTaskContinuation kind 21, written out (the class is left out; the kind's body names the holder `listener`,
 * the field `searchField` and the queued files `selectedAccounts`): 750 ms after ChatPresenter.loadSuggestions, the
 * field's text and the queued files are saved as the chat's draft (SaveDraftJob; blank and none remove it).
 */
class ChatDraftSave(private val presenter: ChatPresenter, private val holder: DatabaseHolder3) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(750L)
        SaveDraftJob(holder, presenter.binding.messageInput.text.toString(), presenter.viewModel.media.value)()
    }
}

/**
 * The chat's stored draft read back when the screen opens (lookupCache: the draft [draftId], else the chat's): its text
 * fills the field and its files are queued again; only then do the field's changes save the draft (pendingReply), so
 * the empty field never overwrites it.
 */
class ChatDraftRead(private val activity: ChatActivity, private val holder: DatabaseHolder3, private val draftId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val draft = holder.lookupCache(draftId)
        if (draft != null) {
            activity.composer.binding.messageInput.setText(draft.content)
            for (file in draft.attachments) activity.composer.viewModel.addDraftAttachment(file as DraftAttachment)
        }
        activity.composer.pendingReply = holder
    }
}
