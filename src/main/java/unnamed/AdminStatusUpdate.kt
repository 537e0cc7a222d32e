package unnamed

/** Body of an admin change to a status: what to set (sensitive, visibility); a null is left as it is. */
class AdminStatusUpdate(@JvmField val sensitive: Boolean?, @JvmField val visibility: String?)
