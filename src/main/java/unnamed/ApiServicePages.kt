package unnamed

/** A page of a list paged by number (ApiCallCoroutine's loads): its items and its number, from 0. */
class PagingData(val items: List<Any>, val page: Int)

/** A page of a list the server counts (its emoji packs): the page, its number and whether more follow. */
class PagingResult<T>(val value: T, val page: Int, val hasMore: Boolean)

/**
 * The server's trending posts, page [page] of [limit] (by offset); the timeline cursors
 * [maxId], [sinceId] and [minId] have no meaning for the trends, which page by offset alone.
 */
internal suspend fun ApiService.fetchPage(maxId: String?, sinceId: String?, minId: String?, page: Int, limit: Int): Result<PagingData> =
    runCatching { PagingData(trendingStatuses(page * limit, limit), page) }

/** The server's trending hashtags, page [page] of [limit]. */
internal suspend fun ApiService.fetchRange(page: Int, limit: Int): Result<PagingData> =
    runCatching { PagingData(trendingTags(page * limit, limit), page) }

/** The server's trending links, page [page] of [limit]. */
internal suspend fun ApiService.fetchSlice(page: Int, limit: Int): Result<PagingData> =
    runCatching { PagingData(trendingLinks(page * limit, limit), page) }

/** The server's emoji packs (Pleroma), page [page] (from 1) of [limit]; more follow while the count goes past this page. */
internal suspend fun ApiService.fetchCount(page: Int, limit: Int): Result<PagingResult<EmojiPackList>> =
    runCatching {
        val packs = emojiPacks(page, limit)
        PagingResult(packs, page, (packs.total ?: 0) > page * limit)
    }
