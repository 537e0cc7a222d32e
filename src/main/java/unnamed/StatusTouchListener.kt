package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The touches on a status row's reactions list: those on a reaction stay with its button, those on
 * the list's empty space go on to the row beneath it, so a tap there is a tap on the row.
 */
class StatusTouchListener(
    @JvmField val holder: StatusViewHolder,
    @JvmField val listener: ListenerSink,
    @JvmField val kind: Int,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val list = view as RecyclerView
        if (list.findChildViewUnder(event.x, event.y) != null) {
            return false
        }
        val row = list.parent as? View ?: return false
        val forwarded = MotionEvent.obtain(event)
        forwarded.offsetLocation(list.left.toFloat(), list.top.toFloat())
        val handled = row.onTouchEvent(forwarded)
        forwarded.recycle()
        return handled
    }
}
