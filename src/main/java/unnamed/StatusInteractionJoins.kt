package unnamed

import android.text.Spanned
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

// Names StatusInteractionRepository (the Misskey post actions) gives the Misskey client's parts.

/** The Misskey session the repository works through: the client with its API and note mapper. */
typealias Database = MastodonClient

/** A Misskey note. */
typealias Note = MisskeyNote

/** A translated post: its text and the language it was translated from. */
data class TranslatedContent(val text: Spanned, val language: String?)

/** The options chosen in a poll, by index. */
data class PollVotes(val choices: List<Int>)

/** The answer of notes/translate. */
class NoteTranslation(@SerializedName("sourceLang") val language: String?, val text: String?)

/** Runs [block], passing over a Misskey error whose code is one of [codes] (the action was already done). */
inline fun ignoreErrorCodes(vararg codes: String, block: () -> Unit) {
    try {
        block()
    } catch (e: ApiException) {
        if (e.error?.code !in codes) throw e
    }
}

/** The note's translation into [targetLang], or null when the server has none (notes/translate). */
suspend fun MisskeyClient.translateNote(noteId: String, targetLang: String): NoteTranslation? =
    (translate(noteId, targetLang) as JsonObject?)?.let { gson.fromJson(it, NoteTranslation::class.java) }

/** The direct replies of a note (notes/children). */
@Suppress("UNCHECKED_CAST")
suspend fun MisskeyClient.fetchContext(noteId: String, limit: Int): List<MisskeyNote> =
    getChildren(noteId, limit) as List<MisskeyNote>? ?: emptyList()

/** Runs [block] on the client's mapper, on the client's dispatcher. */
suspend fun <T> MastodonClient.runInContext(block: EntityMapper.() -> T): T = runBatch { db.block() }

/** Misskey markup as post text, rendered as the mapper renders a note's body. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun EntityMapper.buildAttributedString(text: String, emojis: Any?): Spanned =
    StatusTextUtils.parseHtmlContent(MultiRoleHolder(domain, null, null, 4.toByte()).toHtml(htmlParser.parseBlocks(text) as List<MathSpec>))

/** The note conversions the repository names. */
val MastodonClient.converter: NoteConverter get() = NoteConverter

object NoteConverter {
    fun toPoll(note: MisskeyNote): Poll? = if (note.poll != null) EntityMapper.toPoll(note) else null
}
