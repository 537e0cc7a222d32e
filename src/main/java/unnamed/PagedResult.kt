package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** One page of a paged list: its [items] and the key of the page after it, null on the last page. */
class PagedResult(@JvmField val nextKey: String?, @JvmField val items: List<Any?>) {

    companion object {
        /** A page whose next key is the id of its last account; an empty page is the last. */
        @JvmStatic
        fun fromValue(result: ApiResult<*>): PagedResult {
            val items = bodyOf(result)
            return PagedResult((items.lastOrNull() as Account3?)?.id, items)
        }

        /** A page whose next key is the max_id of the next page that the answer's Link header names. */
        @JvmStatic
        fun fromLinkedValue(result: ApiResult<*>): PagedResult {
            val response = (result as? ApiResult.Success<*>)?.value as ApiResponse<*>?
            val next = response?.headers()?.values("Link").orEmpty()
                .flatMap { it.split(",") }
                .firstOrNull { it.contains("rel=\"next\"") }
                ?.substringAfter("<")?.substringBefore(">")
                ?.toHttpUrlOrNull()?.queryParameter("max_id")
            return PagedResult(next, bodyOf(result))
        }

        private fun bodyOf(result: ApiResult<*>): List<Any?> = when (result) {
            is ApiResult.Success<*> -> (result.value as ApiResponse<*>).body() as List<Any?>? ?: emptyList()
            is ApiResult.Failure -> throw IllegalStateException("Loading the page failed: ${result.error}")
        }
    }
}
