package unnamed

/**
 * Where the groups list's paging stands (ListState2's last part): the offset of the next page (null
 * before the first one), the page size and the failure of the last first-page load (null when none).
 */
data class GroupPagingState(val offset: Int?, val limit: Int, val failure: Throwable?)
