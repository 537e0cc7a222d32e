package unnamed

import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/**
 * The notifications pane's handling of its view model's events (ServiceStartCoroutine collects
 * each stream with one): [kind] 0 opens the thread of a status id, 1 shows a message (a string
 * resource), 2 opens an admin screen (an AdminRoute), 3 loads the newest page again.
 */
class ActionSinkCollector(private val sink: ActionSink, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> sink.openStatus(value as String)
            1 -> sink.view?.let { Snackbar.make(it, value as Int, Snackbar.LENGTH_LONG).show() }
            2 -> sink.openRoute(value as AdminRoute)
            else -> sink.load()
        }
    }
}
