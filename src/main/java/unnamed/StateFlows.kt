package unnamed

/** State holder helpers under the names the view models call. */
object StateFlows {
    /** A new state holder starting at [value]. */
    @JvmStatic
    fun mutable(value: Any?): MutableState = kotlinx.coroutines.flow.MutableStateFlow(value)

    /** The read-only view of [state]. */
    @JvmStatic
    fun asReadOnly(state: MutableState): ReadOnlyState = ReadOnlyState(state)
}
