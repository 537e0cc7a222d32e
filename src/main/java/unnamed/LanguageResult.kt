package unnamed

/**
 * What a translation backend (DeepL, LibreTranslate, the on-device translator) gives back for a
 * list of texts: the language it detected (lower case, null when unknown), the provider's name and
 * one translated text per text sent, in order (TranslationManager pairs them with its segments).
 */
data class LanguageResult(
    val language: String?,
    val provider: String,
    val translationList: List<String>,
)
