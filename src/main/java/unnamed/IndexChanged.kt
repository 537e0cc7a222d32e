package unnamed

/** The report at [index] of a list of reports changed (ResultHandlerCoroutine's event). */
data class IndexChanged(@JvmField val index: Int)
