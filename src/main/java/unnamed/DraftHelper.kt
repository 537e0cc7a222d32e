package unnamed

import android.content.Context
import android.net.Uri
import com.fenbevex.tusky.db.AppDatabase
import com.fenbevex.tusky.db.DraftAttachment
import com.fenbevex.tusky.entity.Status
import java.io.File
import java.io.IOException

/** Stores and removes drafts (DraftEntity rows) through the app's DraftDao. */
class DraftHelper(@JvmField val context: Context, private val database: AppDatabase) {

    private fun dao(): DraftDaoImpl = database.draftDao() as DraftDaoImpl

    /**
     * Stores the draft under [draftId] (0: a new one) and returns its id. The media lists are read
     * by index; [mediaStates] gives each file's stored type ([mediaTypes] holds the same kinds as
     * QueuedMedia numbers).
     */
    suspend fun saveDraft(
        draftId: Int,
        accountId: Long,
        inReplyToId: String?,
        content: String?,
        contentWarning: String?,
        sensitive: Boolean,
        visibility: Status.Visibility,
        mediaUris: List<String>,
        mediaDescriptions: List<String?>,
        poll: DraftPoll?,
        language: String?,
        statusId: String?,
        conversationId: String?,
        recipient: String?,
        mediaFocus: List<String?>,
        mediaStates: List<DraftAttachment.Type>,
        @Suppress("UNUSED_PARAMETER") mediaTypes: List<Int>,
    ): Int {
        val attachments = mediaUris.mapIndexed { i, uri ->
            DraftAttachment(uri, mediaDescriptions[i], mediaStates[i], null, null, mediaFocus[i])
        }
        val draft = DraftEntity(
            draftId, accountId, inReplyToId, content, contentWarning, sensitive, visibility, attachments, poll, "", false,
            null, language, statusId, null, null, conversationId, recipient, null, null, null, null, null, emptyList<Any>(),
        )
        return dao().insertOrReplace(draft).toInt()
    }

    /**
     * Stores the compose screen's draft under [draftId] (0: a new one) and returns its id
     * (SaveDraftJob2). The media lists are read by index; the chat fields stay null unless given.
     */
    suspend fun saveDraft(
        draftId: Int,
        accountId: Long,
        inReplyToId: String?,
        content: String?,
        contentWarning: String?,
        sensitive: Boolean,
        visibility: Status.Visibility?,
        mediaUris: List<*>,
        mediaDescriptions: List<*>,
        poll: DraftPoll?,
        scheduledId: String?,
        scheduledAt: String?,
        groupId: String?,
        language: String?,
        statusId: String?,
        quoteId: String?,
        chatId: String? = null,
        chatName: String? = null,
        groupName: String?,
        formattingSyntax: String?,
        expiresIn: Int?,
        mediaFocus: List<*>,
        mediaStates: List<*>,
        quoteApprovalPolicy: String?,
        interactionPolicy: String?,
        federatedEmojis: List<*>?,
        @Suppress("UNUSED_PARAMETER") mediaIds: List<*>,
    ): Int {
        val attachments = mediaUris.mapIndexed { i, uri ->
            DraftAttachment(uri as String, mediaDescriptions[i] as String?, mediaStates[i] as DraftAttachment.Type, null, null, mediaFocus[i] as String?)
        }
        val draft = DraftEntity(
            draftId, accountId, inReplyToId, content, contentWarning, sensitive, visibility ?: Status.Visibility.UNKNOWN, attachments, poll,
            formattingSyntax.orEmpty(), false, quoteId, language, statusId, groupId, groupName, chatId, chatName, scheduledAt, scheduledId,
            expiresIn, quoteApprovalPolicy, interactionPolicy, federatedEmojis ?: emptyList<Any>(),
        )
        return dao().insertOrReplace(draft).toInt()
    }

    suspend fun deleteDraft(draftId: Int) {
        dao().delete(draftId)
    }

    /**
     * Copies the media at [uri] into [dir] under its last path segment (AdminSuspendLambda's kind 27
     * keeps a draft's media in the app's drafts folder); false where it can't be read or written.
     */
    fun copyToFile(uri: Uri, dir: File): Boolean {
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: return false
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return false
            input.use { source -> File(dir, name).outputStream().use { source.copyTo(it) } }
            true
        } catch (e: IOException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }
}
