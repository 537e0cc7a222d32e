package unnamed

/**
 * The state of a current-item screen (CurrentItemViewModel.uiState): whether it loads, and what
 * it shows; [copy] keeps the fields whose bit is set in its mask.
 */
data class ListUiState(
    @JvmField val loading: Boolean = true,
    @JvmField val error: Any? = null,
    @JvmField val item: Any? = null,
    @JvmField val entries: Any? = null,
    @JvmField val query: Any? = null,
    @JvmField val selection: Any? = null,
    @JvmField val saving: Boolean = false,
    @JvmField val message: Any? = null,
) {
    companion object {
        /** [state] with the given fields, except those whose bit (field 0 is bit 0) is set in [mask]. */
        @JvmStatic
        fun copy(
            state: ListUiState, loading: Boolean, error: Any?, item: Any?, entries: Any?, query: Any?, selection: Any?,
            saving: Boolean, message: Any?, mask: Int,
        ): ListUiState = ListUiState(
            if (mask and 1 != 0) state.loading else loading,
            if (mask and 2 != 0) state.error else error,
            if (mask and 4 != 0) state.item else item,
            if (mask and 8 != 0) state.entries else entries,
            if (mask and 16 != 0) state.query else query,
            if (mask and 32 != 0) state.selection else selection,
            if (mask and 64 != 0) state.saving else saving,
            if (mask and 128 != 0) state.message else message,
        )
    }
}
