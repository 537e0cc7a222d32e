package unnamed

/**
 * What ChatViewModel shows: the statuses loaded ([items], null before the first load), whether a
 * load runs, and the error the last load failed with.
 */
data class ChatUiState(
    val items: List<*>? = null,
    val loading: Boolean = false,
    val error: ApiError2? = null,
) {
    /** The state with every field at its default (the view model's first state). */
    constructor(@Suppress("UNUSED_PARAMETER") defaults: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this()

    companion object {
        /**
         * A copy of [state]: [items] (bit 0 of [mask]), [loading] (bit 1) and [error] (bit 2) take
         * the given values where their bit is clear and are kept where it is set.
         */
        @JvmStatic
        fun copyDefault(state: ChatUiState, items: List<*>?, loading: Boolean, error: ApiError2?, mask: Int): ChatUiState =
            ChatUiState(
                if (mask and 1 != 0) state.items else items,
                if (mask and 2 != 0) state.loading else loading,
                if (mask and 4 != 0) state.error else error,
            )
    }
}
