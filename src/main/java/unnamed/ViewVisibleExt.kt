package unnamed

import android.view.View

/** Shows the view when [show], else takes it out of the layout (GONE). */
fun View.visible(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
