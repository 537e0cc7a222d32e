package unnamed

/** A shoutbox row (ShoutboxAdapter mode 0): the message, and whether its author's avatar and name head it. */
data class ShoutEntry(@JvmField val item: ShoutItem, @JvmField val showAvatar: Boolean)
