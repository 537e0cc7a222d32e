/*
 * Saves or deletes a direct-message draft built from the text and the queued media in mentions,
 * keeping the holder's draftId in step with the database. It first re-reads the stored id when one
 * is held or a lookup is pending. When nothing is left it deletes the draft; otherwise it saves
 * the draft with direct visibility. Failures other than cancellation show a long toast instead of
 * propagating.
 */
package unnamed

import android.widget.Toast
import androidx.room.util.performSuspending
import com.fenbevex.tusky.entity.Status
import social.ree.chudsky.R
import java.util.concurrent.CancellationException

class SaveDraftJob(
  private val draft: DatabaseHolder3,
  private val content: String,
  private val mentions: List<QueuedMedia>,
) {

  suspend operator fun invoke() {
    val draftHelper = draft.draftHelper

    try {
      // Clearing needsDraftLookup afterwards stops the query from repeating, and a missing row
      // resets the id to 0.
      if (draft.draftId != 0 || draft.needsDraftLookup) {
        // Look up the stored draft; an id of 0 means there is none.
        val dao = draft.database.draftDao() as DraftDaoImpl
        val stored = performSuspending(
          dao.database,
          true,
          false,
          FindDraftQuery(draft.accountId, draft.conversationId, draft.draftId, dao),
        ) as DraftEntity?
        draft.draftId = stored?.id ?: 0
        draft.needsDraftLookup = false
      }

      // Whitespace-only text with no media counts as empty.
      if (content.isBlank() && mentions.isEmpty()) {
        // Nothing left to keep, so the stored draft is removed.
        val draftId = draft.draftId
        if (draftId != 0) {
          draftHelper.deleteDraft(draftId)
        }
        // The id is reset even when no draft was stored, so the holder no longer refers to a
        // deleted row.
        draft.draftId = 0
      } else {
        // The returned id is kept, so the next run passes it back to saveDraft.
        draft.draftId = draftHelper.saveDraft(
          draftId = draft.draftId,
          accountId = draft.accountId,
          inReplyToId = null,
          content = content,
          contentWarning = null,
          sensitive = false,
          visibility = Status.Visibility.DIRECT,
          mediaUris = mentions.map { it.uri.toString() },
          mediaDescriptions = mentions.map { it.description },
          poll = null,
          language = "",
          statusId = null,
          conversationId = draft.conversationId,
          recipient = draft.recipient,
          mediaFocus = mentions.map { it.focus },
          mediaStates = mentions.map { DraftAttachmentTypes.typeOf(it) },
          mediaTypes = mentions.map { it.type },
        )
      }
    } catch (e: CancellationException) {
      // Cancellation is rethrown so that stopping the job never shows the error toast.
      throw e
    } catch (e: Exception) {
      val context = draftHelper.context
      Toast
        .makeText(context, LocaleUtils.localizedContext(context).getString(R.string.error_save_draft), Toast.LENGTH_LONG)
        .show()
    }
  }
}
