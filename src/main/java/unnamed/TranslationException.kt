package unnamed

/**
 * A translation that failed for a known reason. detectedSourceLanguage is set with
 * ALREADY_IN_LANGUAGE, so the message can name the language the text is already in.
 */
class TranslationException(
    @JvmField val code: TranslationErrorCode,
    cause: Throwable? = null,
    detectedSourceLanguage: String? = null,
) : Exception(code.name, cause) {

    @JvmField val language: String? = detectedSourceLanguage

    val errorCode: TranslationErrorCode get() = code
}
