package unnamed

/** A refresh indicator a view model keeps in its state (ListViewModel.refreshState): shown or stopped. */
fun interface RefreshIndicator {
    fun setRefreshing(refreshing: Boolean)
}
