/*
 * Thin ApiService extensions that pass a page number and limit to one fetch call each and return
 * its Result unchanged.
 */
package unnamed

internal suspend fun ApiService.loadPage(
    page: Int,
    limit: Int,
): Result<PagingData> {
    // Only this call clamps the limit to 1..40, so 0 becomes 1 and 100 becomes 40.
    return fetchPage(null, null, null, page, limit.coerceIn(1, 40))
}

internal suspend fun ApiService.loadRange(
    page: Int,
    limit: Int,
): Result<PagingData> {
    return fetchRange(page, limit)
}

internal suspend fun ApiService.loadSlice(
    page: Int,
    limit: Int,
): Result<PagingData> {
    return fetchSlice(page, limit)
}

internal suspend fun ApiService.loadCount(
    page: Int,
    limit: Int,
): Result<PagingResult<EmojiPackList>> {
    return fetchCount(page, limit)
}
