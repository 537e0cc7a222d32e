package unnamed

/**
 * Requests the given page with a fixed size of 20 reports.
 */
suspend fun MastodonAdminTrends.countPendingReviewPage(page: Int) = getApi().getReportsPage(page, 20)
