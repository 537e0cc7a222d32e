package unnamed

/** The admin trends' review order: the items that await review first (PendingFirstSorter). */
class ReviewQueue {
    companion object {
        @JvmStatic
        fun pendingFirst(items: List<Any?>): List<Any?> = items.sortedWith(KindComparator(6))
    }
}
