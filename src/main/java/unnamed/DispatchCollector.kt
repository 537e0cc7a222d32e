package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector whose kind picks what each value does to [host]. Kind 4 is the main screen's window
 * layout: each new layout of the activity's window has the [MainNavController] lay its panes out
 * again. Only that kind is written so far; any other kind throws.
 */
class DispatchCollector(@JvmField val host: Any, @JvmField val kind: Byte) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            4 -> (host as MainNavController).updateLayout()
            else -> throw UnsupportedOperationException("DispatchCollector kind $kind")
        }
    }
}
