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
)
