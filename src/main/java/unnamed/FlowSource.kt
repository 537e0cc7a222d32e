package unnamed

/**
 * One admin list's load (the access-blocks screen keeps one per list): its [items], whether a load
 * runs, the error the last one failed with, and whether one has ended.
 */
data class FlowSource(
    @JvmField val items: List<Any?> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val error: ApiError2? = null,
    @JvmField val loaded: Boolean = false,
) {
    /** A load not yet started: every field at its default (the defaults mask and marker as a Java caller passes them). */
    @Suppress("UNUSED_PARAMETER")
    constructor(defaults: Int, marker: Any?) : this()

    fun items(): List<Any?> = items

    companion object {
        /**
         * [source] with the fields given, the defaults mask naming those kept from [source] instead
         * (1 the items, 2 the loading flag, 4 the error); whether a load has ended is always kept.
         */
        @JvmStatic
        fun copy(source: FlowSource, items: List<Any?>?, loading: Boolean, error: ApiError2?, defaults: Int): FlowSource =
            FlowSource(
                if (defaults and 1 != 0) source.items else items!!,
                if (defaults and 2 != 0) source.loading else loading,
                if (defaults and 4 != 0) source.error else error,
                source.loaded,
            )
    }
}
