package unnamed

/** A hashtag as the tag store keeps it, by its name. */
data class Tag(val name: String)
