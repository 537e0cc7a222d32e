package unnamed

/**
 * A metric's change against its previous period: the direction, the previous total and the change
 * relative to it (null where the previous total is 0).
 */
data class TrendResult(
    @JvmField val direction: ScrollDirection,
    @JvmField val previous: Long,
    @JvmField val percent: Double?,
)
