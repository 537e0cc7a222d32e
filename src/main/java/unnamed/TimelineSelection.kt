package unnamed

/**
 * StatusListFragment's rows as its scroll callback (FragmentPagingCallback) reads them: the
 * adapter's rows ([entries]: statuses and gaps), the rows of the window behind them ([stableItems]),
 * and whether a list is still being handed to the adapter ([loading]).
 */
class TimelineSelection(private val fragment: StatusListFragment) {
    val entries: List<DiffItem> get() = fragment.items

    val stableItems: ArrayList<ByteSourceReader> get() = fragment.pager.source.items

    val loading: Boolean get() = fragment.adapter?.running == true

    /** The index in [stableItems] of the adapter's row at [position] (a status by its id, a gap by its position), or -1. */
    fun findPosition(position: Int): Int {
        val items = stableItems
        return when (val row = entries.getOrNull(position)) {
            is StatusViewData -> items.indexOfFirst { it is KeywordFilter && it.text == row.status.id }
            is StringIdItem -> items.indexOfFirst { it !is KeywordFilter && it.position.toString() == row.tag }
            else -> -1
        }
    }

    /** The id of the status above the gap at [index] of [stableItems] (where its load starts), or null. */
    fun cursorAbove(index: Int): String? =
        stableItems.take(index).lastOrNull { it is KeywordFilter }?.let { (it as KeywordFilter).text }
}
