package unnamed

/** Orders a breakdown's entries by amount, the largest first. */
class BreakdownComparator : Comparator<BreakdownEntry> {
    override fun compare(a: BreakdownEntry, b: BreakdownEntry): Int = b.value.compareTo(a.value)
}
