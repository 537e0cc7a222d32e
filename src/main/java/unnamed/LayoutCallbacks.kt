package unnamed

import kotlinx.coroutines.channels.ProducerScope

/** LayoutListener's work on a layout pass: sends the callback's value when it differs from the last one sent. */
object LayoutCallbacks {
    @JvmStatic
    fun handleLayout(root: ProducerScope<Any?>, last: BooleanWrapper, callback: ClickHandler3) {
        val value = callback.currentValue()
        if (value != last.value) {
            last.value = value
            root.trySend(value)
        }
    }
}
