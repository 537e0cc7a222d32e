package unnamed

/** A dashboard breakdown: its category (which says how an entry's key is shown) and its entries in order. */
data class BreakdownData(
    @JvmField val category: AdminDataCategory,
    @JvmField val entries: List<BreakdownEntry>,
)
