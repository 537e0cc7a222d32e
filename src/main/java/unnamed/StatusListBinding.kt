package unnamed

import androidx.recyclerview.widget.RecyclerView

/** The views of a status list pane (StatusListFragment): its list. */
class StatusListBinding(@JvmField val recyclerView: RecyclerView)
