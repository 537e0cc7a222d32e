package unnamed

/**
 * A problem of the emoji form (EmojiEditViewModel's results, shown by EmojiProblemsAction):
 * a value missing, an image that could not be read, of an unsupported type or too large, or a
 * value that is not valid.
 */
sealed interface EmojiValidationError

/** A required value is missing: a new emoji's image, the shortcode, or the category where a pack is required. */
object ImageMissingError : EmojiValidationError

/** The picked image could not be read. */
object ImageUnreadableError : EmojiValidationError

/** The value is not valid (a shortcode of other characters than letters, digits, '_' and '-'). */
object InvalidValueError : EmojiValidationError

/** The picked image is of a type that is not an image ([mimeType]). */
class ImageTypeError(@JvmField val mimeType: String?) : EmojiValidationError

/** The picked image ([size] bytes) is larger than the server's [limit]. */
class ImageTooLargeError(@JvmField val size: Long?, @JvmField val limit: Long?) : EmojiValidationError
