package unnamed

import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.Snackbar
import com.google.gson.Gson
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.components.drafts.DraftsActivity
import com.fenbevex.tusky.entity.Status
import unnamed.HttpException
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

suspend fun DraftsActivity.openReplyDraft(draft: DraftEntity) {
    val statusToReplyTo: Status
    try {
        statusToReplyTo = draftsViewModelLazy.value.api.fetchStatus(draft.inReplyToId)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A 404 means the replied-to status is gone, so the draft still opens without reply
        // context. Other errors only show a snackbar and open nothing.
        if (e is HttpException && e.code() == 404) {
            Toast.makeText(this, getString(R.string.drafts_toot_reply_removed), Toast.LENGTH_LONG).show()
            openComposeWithDraft(draft)
        } else {
            Snackbar.make(binding.recyclerView as RecyclerView, getString(R.string.drafts_failed_loading_reply), Snackbar.LENGTH_SHORT).show()
        }
        return
    } finally {
        // Hides the sheet on success, on error and on cancellation alike.
        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // The reply visibility, author and content come from the fetched status. Everything else comes
    // from the draft.
    val composeDraft = ComposeDraft(
        scheduledStatusId = draft.scheduledTootId,
        draftId = draft.id,
        content = draft.content,
        statusId = draft.inReplyToId,
        replyVisibility = statusToReplyTo.visibility,
        visibility = draft.visibility,
        spoilerText = draft.contentWarning,
        replyingStatusAuthor = statusToReplyTo.account.displayName,
        replyingStatusContent = statusToReplyTo.content.toString(),
        mediaDescriptions = draft.attachments,
        scheduledAt = draft.scheduledAt,
        quoteApprovalPolicy = draft.quoteApprovalPolicy ?: 0,
        sensitive = draft.sensitive,
        poll = draft.poll,
        failedMediaUris = draft.failedMediaUris,
        contentType = draft.formattingSyntax,
        quotedStatus = draft.quoteId,
        groupId = draft.groupId,
        groupName = draft.groupName,
        editingStatusId = draft.editingStatusId,
        replyingStatusUsername = statusToReplyTo.account.username,
        language = draft.language,
        interactionPolicy = draft.interactionPolicy?.let { Gson().fromJson(it, InteractionPolicy::class.java) },
        federatedEmojis = draft.federatedEmojis
    )
    
    ComposeActivity.startIntent(this, composeDraft).apply {
        putExtra("ACCOUNT_ID", draft.accountId)
    }.also(this@openReplyDraft::startActivity)
}
