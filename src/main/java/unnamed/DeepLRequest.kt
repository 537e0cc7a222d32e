package unnamed

import com.google.gson.annotations.SerializedName

/** The body of DeepL's translate request (TranslationApi2.translateDeepL). */
data class DeepLRequest(
    @SerializedName("target_lang") val targetLanguage: String,
    @SerializedName("source_lang") val sourceLanguage: String?,
    @SerializedName("text") val texts: List<String>,
    /** The texts are HTML (TranslationSegments gives the content so). */
    @SerializedName("tag_handling") val tagHandling: String = "html",
)
