package unnamed

/** A timeline's event that the item at [index] changed (an action on it went through). */
data class IndexEvent(val index: Int)
