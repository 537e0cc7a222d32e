package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * A read-only view of a view model's state holder (what kotlinx's asStateFlow hands out): the
 * holder is its [source], which its view models read for the current value.
 */
class ReadOnlyState @JvmOverloads constructor(
    @JvmField val source: StateFlow<Any?>,
    /** The admin account's role ([AdminPermissions]) beside the state, which the domain profile's load (ProfileStateLoader) reads. */
    @JvmField val n: StateFlow<Any?> = MutableStateFlow(AdminPermissions.NONE),
) : StateFlow<Any?> by source {
    /** The holder under the name the report pane's listeners read it by. */
    @JvmField
    val flow: StateFlow<Any?> = source

    /** The holder under the name the admin instances list reads it by. */
    @JvmField
    val state: StateFlow<Any?> = source
}
