package unnamed

/** Identifies one imported item by its domain. */
data class ItemKey(val domain: String)
