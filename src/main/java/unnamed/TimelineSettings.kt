package unnamed

/** A timeline pane's settings: the display options its rows are bound with. */
class TimelineSettings(@JvmField val option: StatusDisplayOptions)
