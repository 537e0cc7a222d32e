package unnamed

import com.google.gson.annotations.SerializedName

/** The body of a LibreTranslate server's translate request (TranslationApi2.translateLibreTranslate). */
data class LibreTranslateRequest(
    @SerializedName("q") val text: List<String>,
    val source: String,
    @SerializedName("target") val targetLanguage: String,
    @SerializedName("api_key") val apiKey: String?,
    /** The texts are HTML (TranslationSegments gives the content so). */
    val format: String = "html",
)

/** A LibreTranslate server's answer to a list of texts: one translation each, and each one's detected language. */
data class LibreTranslateResponse(
    val translatedText: List<String>,
    val detectedLanguage: List<LibreTranslateLanguage>?,
)

/** A language a LibreTranslate server offers (its /languages list): its code and the codes it translates into. */
data class LibreTranslateServerLanguage(
    val code: String,
    val targets: List<String>?,
)
