package unnamed

import android.text.Spanned
import com.google.gson.annotations.SerializedName

/** A server's translation of a status (Mastodon's POST statuses/:id/translate). */
data class TranslatedStatus(
    val content: Spanned,
    @SerializedName("spoiler_text") val spoilerText: String?,
    val poll: MastodonTranslatedPoll?,
    @SerializedName("media_attachments") val attachments: List<TranslatedAttachment>?,
    @SerializedName("detected_source_language") val detectedSourceLanguage: String?,
    val provider: String?,
)

/** A status' attachment in its translation: its id and translated description. */
data class TranslatedAttachment(val id: String, val description: String?)

/** The languages a server translates from and into (Akkoma's translation languages). */
data class TranslationLanguageLists(
    @SerializedName("source") val sourceLanguages: List<AkkomaTranslationLanguage>?,
    @SerializedName("target") val targetLanguages: List<AkkomaTranslationLanguage>?,
)

/** A server's translation of a status' content into one language (Akkoma's), with the language it detected. */
data class TranslatedText(
    @SerializedName("text") val content: Spanned,
    @SerializedName("detected_language") val detectedLanguage: String?,
)
