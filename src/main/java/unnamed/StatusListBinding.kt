package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.fenbevex.tusky.view.BackgroundMessageView

/** The views of a status list pane (StatusListFragment): its list and its message view. */
class StatusListBinding(@JvmField val recyclerView: RecyclerView, statusView: BackgroundMessageView) : TimelineBinding(statusView)
