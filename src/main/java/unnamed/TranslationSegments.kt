package unnamed

import android.text.Spanned
import android.text.SpannedString
import androidx.core.text.HtmlCompat
import com.fenbevex.tusky.entity.Status
import java.util.Locale
import retrofit2.HttpException

/**
 * The texts of a post that a translation backend gets, in order: the content (as HTML when [html],
 * else as plain text: the on-device translator takes no markup), the content warning when there is
 * one, the poll's options, the attachments' descriptions; [toTranslation] reads the translated
 * texts back in the same order.
 */
class TranslationSegments(
    private val html: Boolean,
    content: Spanned,
    spoilerText: String?,
    pollOptions: List<String>?,
    media: List<Pair<String, String>>,
) {
    private val hasSpoiler = !spoilerText.isNullOrEmpty()
    private val pollCount = pollOptions?.size ?: -1
    private val mediaIds = media.map { it.first }

    val texts: List<String> =
        listOf(if (html) HtmlCompat.toHtml(content, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE) else content.toString()) +
            listOfNotNull(spoilerText.takeIf { hasSpoiler }) + pollOptions.orEmpty() + media.map { it.second }

    fun toTranslation(language: String?, provider: String, translated: List<String>): StatusTranslation {
        var next = 1
        val content = if (html) HtmlCompat.fromHtml(translated[0], HtmlCompat.FROM_HTML_MODE_LEGACY) else SpannedString(translated[0])
        val spoilerText = if (hasSpoiler) translated[next++] else null
        val poll = if (pollCount >= 0) translated.subList(next, next + pollCount).also { next += pollCount } else null
        val media = mediaIds.mapIndexed { i, id -> id to translated[next + i] }.toMap()
        return StatusTranslation(content, spoilerText, poll, media, language, provider, null)
    }
}

/** A status' texts to translate: its content, warning, poll options and described attachments. */
fun segmentsOf(status: Status, html: Boolean) = TranslationSegments(
    html, status.content, status.spoilerText, status.poll?.options?.map { it.title },
    status.attachments.mapNotNull { a -> a.description?.let { a.id to it } },
)

/** A reply preview's texts to translate (it has no attachments' descriptions). */
fun previewSegmentsOf(content: Spanned, spoilerText: String?, pollOptions: List<String>?, html: Boolean) =
    TranslationSegments(html, content, spoilerText, pollOptions, emptyList())

/**
 * A server's translation of a preview's content, shown as the preview shows its own content: the
 * server's HTML keeps the mention links (the preview's view links and emojifies [mentions] and
 * [emojis] when it binds), only the paragraphs' trailing blank lines go.
 */
fun applyMentions(content: Spanned, mentions: Array<Any?>, emojis: List<*>?): Spanned = DiffCallback2.trimSpanned(content)

/** Whether a language code (as a post or a backend gives it) is the locale's language. */
fun isSameLanguage(language: String?, locale: Locale): Boolean =
    language != null && Locale.forLanguageTag(language).language == locale.language

/** The code among [codes] for the locale: its full tag, else its language alone; null when none is. */
fun findSupportedLanguage(locale: Locale, codes: List<String>): String? =
    codes.firstOrNull { it.equals(locale.toLanguageTag(), ignoreCase = true) }
        ?: codes.firstOrNull { Locale.forLanguageTag(it).language == locale.language }

/** Mastodon's language parameter: the ISO 639 code. */
fun mastodonLanguageCode(locale: Locale): String = locale.language

/** DeepL's target codes: upper case, English and Portuguese with their variant (US and Brazil when none is set). */
fun deepLLanguageCode(locale: Locale): String = when (locale.language) {
    "en" -> if (locale.country == "GB") "EN-GB" else "EN-US"
    "pt" -> if (locale.country == "PT") "PT-PT" else "PT-BR"
    else -> locale.language.uppercase(Locale.ROOT)
}

fun libreTranslateLanguageCode(locale: Locale): String = locale.language

fun onDeviceLanguageCode(locale: Locale): String = locale.language

fun onDeviceSourceLanguageCode(source: String): String = Locale.forLanguageTag(source).language

/**
 * A backend's failure as a translation failure: a refused key (401, 403), a used-up quota or too
 * many requests (429, DeepL's 456), anything else unexpected; a translation failure stays as it is.
 */
fun toTranslationException(e: Exception): TranslationException = when {
    e is TranslationException -> e
    e is HttpException && (e.code() == 401 || e.code() == 403) -> TranslationException(TranslationErrorCode.KEY_REFUSED, e)
    e is HttpException && (e.code() == 429 || e.code() == 456) -> TranslationException(TranslationErrorCode.LIMIT_REACHED, e)
    else -> TranslationException(TranslationErrorCode.UNEXPECTED, e)
}
