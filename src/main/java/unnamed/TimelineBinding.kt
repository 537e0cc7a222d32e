package unnamed

import com.fenbevex.tusky.view.BackgroundMessageView

/** The views every timeline pane has: the message view that says the pane's state (with its retry). */
open class TimelineBinding(@JvmField val statusView: BackgroundMessageView)
