package unnamed

/** The fields of a domain restriction that a server's admin API lets the console write. */
enum class CommentVisibility {
    PUBLIC_COMMENT,
    PRIVATE_COMMENT,
    OBFUSCATE,
    CONTENT_WARNING,
    EDIT,
}
