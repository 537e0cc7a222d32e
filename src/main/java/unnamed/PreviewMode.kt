package unnamed

/** How media previews of a post are cut: the default crop, the original aspect, or square. */
enum class PreviewMode {
    DEFAULT,
    ORIGINAL,
    SQUARE,
    ;

    companion object
}
