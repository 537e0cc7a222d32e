package unnamed

/**
 * Requests the given page with a fixed size of 20 trending links.
 */
suspend fun AdminRepository.countPendingReviewPage(page: Int) = api.getLinks(page, 20)
