package unnamed

import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a view model's state holder (what kotlinx's asStateFlow hands out): the
 * holder is its [source], which its view models read for the current value.
 */
class ReadOnlyState(@JvmField val source: StateFlow<Any?>) : StateFlow<Any?> by source {
    /** The holder under the name the report pane's listeners read it by. */
    @JvmField
    val flow: StateFlow<Any?> = source
}
