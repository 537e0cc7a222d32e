package unnamed

/** A hashtag as the tag store keeps it, by its name. */
data class Tag(val name: String) {
    /** The tag's id in the store: its name. */
    val id: String get() = name
}
