package unnamed

/**
 * Why a translation failed. AndroidCompat.translationErrorMessage picks one message per code, in
 * this order: unsupported, not set up, key refused, key needed, limit reached, language
 * unsupported, language not downloaded, language unknown, already in language, unexpected.
 */
enum class TranslationErrorCode {
    UNSUPPORTED,
    NOT_SET_UP,
    KEY_REFUSED,
    KEY_NEEDED,
    LIMIT_REACHED,
    LANGUAGE_UNSUPPORTED,
    LANGUAGE_NOT_DOWNLOADED,
    LANGUAGE_UNKNOWN,
    ALREADY_IN_LANGUAGE,
    UNEXPECTED,
}
