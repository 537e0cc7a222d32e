package unnamed

/** A hashtag found by a search, by its name without the '#'. */
data class HashtagItem(val name: String)
