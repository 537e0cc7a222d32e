package unnamed

/** A followed hashtag's entry in HashtagsFollowViewModel's map: the tag's [name] and the [value] it holds. */
data class TagEntry(@JvmField val name: String, @JvmField val value: Any)
