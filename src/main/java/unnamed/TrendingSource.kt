package unnamed

/** What TrendingPageLambda loads trending pages from: the server [api] it asks. */
interface TrendingSource {
    val api: TrendingApi
}

/**
 * The trending endpoints TrendingPageLambda calls with its own continuation: a page of [limit]
 * trending hashtags ([TagItem]s) or accounts ([AccountItem]s) from [offset]; each gives the list, or
 * COROUTINE_SUSPENDED while it is on its way.
 */
interface TrendingApi {
    fun getTags(offset: Int, limit: Int, continuation: Continuation<*>): Any?

    fun getAccounts(offset: Int, limit: Int, continuation: Continuation<*>): Any?
}

/** Told of each page TrendingPageLambda loads: the page's [names] (tags or account handles), its offset and page size. */
interface PageCallback {
    fun onPageLoaded(names: List<Any?>, offset: Int, limit: Int)
}

/** One loaded page: the cursor of the next page (null at the end) and the page's items. */
data class PageResult(val cursor: String?, val items: List<*>)
