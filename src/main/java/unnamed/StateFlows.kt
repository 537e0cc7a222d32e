package unnamed

/** State holder helpers under the names the view models call. */
object StateFlows {
    /** The read-only view of [state]. */
    @JvmStatic
    fun asReadOnly(state: MutableState): ReadOnlyState = ReadOnlyState(state)
}
