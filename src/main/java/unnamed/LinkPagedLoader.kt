package unnamed

import kotlin.coroutines.Continuation

/**
 * A list read page by page through [api] (PagedResponseCoroutine loads a page into it): the items
 * gathered so far (a refresh starts them again), the max_id of the next page from the Link
 * header's next link, and the last failure. The PagedLoader that PagedResponseCoroutine names;
 * the build's PagedLoader is the cursor-following loader of another shape.
 */
class LinkPagedLoader(@JvmField val api: Api) {

    /** The page call as a state machine makes it: the page after maxId, with its own continuation. */
    interface Api {
        fun fetchPage(maxId: String?, sinceId: String?, limit: Int?, continuation: Continuation<Any?>): Any?
    }

    val items = mutableListOf<Any?>()

    /** The key of the next page; null when the last page had no next link. */
    var nextKey: String? = null
        private set

    var error: Throwable? = null
        private set

    fun onPageLoaded(page: List<*>, link: String?, key: String?, refresh: Boolean) {
        if (refresh) items.clear()
        items.addAll(page)
        nextKey = CommonUtils.findNextLink(CommonUtils.parseLinkHeader(link))?.uri?.getQueryParameter("max_id")
        error = null
    }

    fun onLoadFailed(key: String?, error: Throwable) {
        this.error = error
    }
}
