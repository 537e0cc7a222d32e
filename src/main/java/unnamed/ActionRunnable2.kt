package unnamed

import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector
import social.ree.chudsky.R

/**
 * A collector that hands each value of a screen's flow to its views, the kind saying which: 9 the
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
