package unnamed

/** A refresh of a timeline held back until its list is reset (StatusListFragment.pendingRefresh): TimelineViewModel.reload's arguments. */
class PendingRequest(@JvmField val keepPosition: Boolean, @JvmField val resetErrors: Boolean)
