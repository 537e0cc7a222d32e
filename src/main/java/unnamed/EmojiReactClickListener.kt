package unnamed

import android.view.View

/** A status row's "add reaction" button: asks [listener] for a reaction to the status [statusId]. */
class EmojiReactClickListener(@JvmField val listener: ListenerSink, @JvmField val statusId: String) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onAddReaction(view, statusId)
    }
}
