/*
 * Builds the draft that the compose screen restores, from an in-memory draft, a saved draft and a
 * stored draft row. It first calls delete on the host's dao with the account id, then looks up one
 * row by status id and timestamp. Without an in-memory draft, the row's fields overwrite the saved
 * draft. With one, only its attachments are merged with the row's.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenbevex.tusky.db.DraftAttachment
import java.util.concurrent.CancellationException

class ComposeDraftLoader(
    val viewModel: ComposeHost,
    val statusId: Int,
    val timestamp: Long,
    val draft: RestoredDraft?,
    val savedDraft: RestoredDraft?,
) {
    suspend fun load(): RestoredDraft? {
        val db = viewModel.draftDao
        val accountId = viewModel.accountId
        // An account id of zero skips the delete call entirely.
        if (accountId != 0) {
            try {
                db.delete(accountId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops; any other exception from
                // delete is dropped.
                throw e
            } catch (e: Exception) {
                // a failure here is ignored and loading goes on
            }
        }

        val dbDraft: DraftEntity? =
            if (statusId == 0) {
                // A status id of zero never queries the dao, so dbDraft stays null.
                null
            } else {
                db.find(statusId, timestamp)
            }

        val d = draft
        return if (d == null) {
            // With no stored row, the saved draft is returned as it is, which is null when
            // savedDraft is null.
            var out = savedDraft
            if (dbDraft != null) {
                // A default RestoredDraft is created only when a row exists but no saved draft
                // does, so the row's fields always have a target.
                if (out == null) out = RestoredDraft()
                // Each listed field is taken from the row and replaces the saved draft's value,
                // even when the row's value is null. Only expiresIn falls back, to 0, when null.
                out = out.copy(
                    inReplyToId = dbDraft.inReplyToId,
                    id = dbDraft.id,
                    content = dbDraft.content,
                    contentWarning = dbDraft.contentWarning,
                    visibility = dbDraft.visibility,
                    language = dbDraft.language,
                    attachments = dbDraft.attachments,
                    scheduledAt = dbDraft.scheduledAt,
                    expiresIn = dbDraft.expiresIn ?: 0,
                    sensitive = dbDraft.sensitive,
                    poll = dbDraft.poll,
                    statusId = dbDraft.editingStatusId,
                    quoteId = dbDraft.quoteId,
                    replyingStatusAuthor = dbDraft.replyingStatusAuthor,
                    replyingStatusContent = dbDraft.replyingStatusContent,
                    quotedStatusAuthor = dbDraft.quotedStatusAuthor,
                    quotedStatusContent = dbDraft.quotedStatusContent,
                    contentType = dbDraft.formattingSyntax,
                    interactionPolicy = dbDraft.interactionPolicy?.let {
                        // Gson parses the stored JSON text into an InteractionPolicy; a null
                        // column leaves the policy null through the ?.let.
                        Gson().fromJson(it, TypeToken.get(InteractionPolicy::class.java))
                    },
                    mentions = dbDraft.mentions,
                )
            }
            out
        } else {
            val y = d.attachments
            val attachments: List<DraftAttachment>? = if (y != null) {
                y.map { attachment ->
                    val da = dbDraft?.attachments?.firstOrNull {
                        it.uriString == attachment.uriString ||
                                it.sourceUriString == attachment.uriString
                    }
                    if (da != null) {
                        // The row's URIs replace the draft's, while description and metadata from
                        // the draft win unless null. For example, draft uri "a" matched by a row
                        // with source "a" and uri "b" ends with uri "b" and source "a".
                        attachment.copy(
                            uriString = da.uriString,
                            description = attachment.description ?: da.description,
                            sourceUriString = da.sourceUriString,
                            metadata = attachment.metadata ?: da.metadata,
                        )
                    } else {
                        // Attachments with no match pass through unchanged, and so does every
                        // attachment when no row was found.
                        attachment
                    }
                }
            } else {
                // A draft without attachments keeps null rather than getting an empty list.
                null
            }
            // Only attachments change; every other field of the in-memory draft is kept.
            d.copy(attachments = attachments)
        }
    }
}
