package unnamed

/**
 * Where StatusListFragment's list is to come back to: the window it showed ([snapshot]) and the
 * status that was its first row ([id]).
 */
class RestoreState(@JvmField val snapshot: FilterState, @JvmField val id: String)
