package unnamed

import android.content.Intent
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.fenbevex.tusky.components.compose.ComposeActivity
import com.fenbevex.tusky.components.drafts.DraftsActivity
import com.fenbevex.tusky.entity.Status
import retrofit2.HttpException
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

suspend fun DraftsActivity.openReplyDraft(draft: DraftEntity) {
    val statusToReplyTo: Status
    try {
        statusToReplyTo = (draftsViewModelLazy.value as ItemListViewModel).api.fetchStatusById(draft.inReplyToId!!)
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
    // ComposeDraft is a Java class here, so its values go in its constructor's order (the draft's
    // place of each as DraftsActivity.openComposeWithDraft passes it); the replied-to account goes
    // by its id, which the compose screen compares with its own account's.
    val composeDraft = ComposeDraft(
        draft.scheduledTootId,
        draft.id,
        draft.content,
        null,
        draft.inReplyToId,
        statusToReplyTo.visibility,
        draft.visibility,
        draft.contentWarning,
        statusToReplyTo.account.displayName,
        statusToReplyTo.content.toString(),
        null,
        draft.attachments,
        draft.scheduledAt,
        null,
        draft.sensitive,
        draft.poll,
        draft.formattingSyntax,
        null,
        draft.quoteId,
        draft.groupId,
        draft.groupName,
        draft.editingStatusId,
        draft.language,
        statusToReplyTo.account.id,
        draft.quoteApprovalPolicy,
        draft.interactionPolicy?.let { Gson().fromJson(it, InteractionPolicy::class.java) },
        draft.federatedEmojis
    )
    
    Intent(this, ComposeActivity::class.java).putExtra("COMPOSE_OPTIONS", composeDraft).apply {
        putExtra("ACCOUNT_ID", draft.accountId)
    }.also(this@openReplyDraft::startActivity)
}
