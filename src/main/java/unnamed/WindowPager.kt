package unnamed

/** The window a timeline screen last showed (StatusListFragment.show): its rows are the pages ItemProvider gives. */
class WindowPager {
    @JvmField
    var source: FilterState = FilterState()
}
