package unnamed

/** The moderation screen's effect once an action on the account went through: the text ([message]) to tell. */
data class ItemUpdated(@JvmField val message: Int)
