package unnamed

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * A collector that hands each value of a screen's flow to its views, the kind saying which: 0 the
 * conversation screen's info line (second, a TextView) shows the value; 28 the thread pane's
 * (first) failures, told in a snackbar over its layout (second); 9 the
 * emoji picker page's failed load (SearchViewModel2.errors), told in a toast while the page's view
 * is there; the grid keeps what it showed (first is its adapter).
 */
class ActionRunnable2(
    private val first: Any?,
    private val second: Any?,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // The conversation screen's info line shows the view model's state it is handed.
                val textView = second as? android.widget.TextView ?: return
                val text = value?.toString()
                textView.text = text
                textView.visibility = if (text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            }
            28 -> {
                // The thread pane's failed load of its status, told over the pane while it has its view.
                val fragment = first as ThreadFragment
                if (fragment.view == null) return
                val error = value as Throwable
                val message = error.message ?: fragment.getString(R.string.error_generic)
                com.google.android.material.snackbar.Snackbar.make((second as LayoutBinding2).getRoot(), message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
            }
            9 -> {
                val fragment = second as EmojiPickerFragment
                if (fragment.binding == null) return
                val error = value as? Throwable
                val message = error?.message ?: fragment.getString(R.string.error_generic)
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
