package unnamed

import kotlinx.coroutines.flow.StateFlow

/** The actions a status row's menu and buttons start, and the status updates the row follows. */
interface StatusRowListener {
    fun onToggle(enabled: Boolean)

    fun onExpand()

    fun onRefresh()

    fun onRemove()

    fun onDeleteRequested()

    fun getUpdates(): StateFlow<Any?>
}
