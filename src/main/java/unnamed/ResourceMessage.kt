package unnamed

/** An event of the report pane: a text to tell, by its resource ([resId]), once a request is done. */
class ResourceMessage(@JvmField val resId: Int)
