package unnamed

import com.google.gson.JsonArray
import retrofit2.Response

/**
 * Walks a Mastodon admin list page by page (max_id paging, newest first) until the server stops
 * naming a next page in its Link header.
 */
object AllPagesFetcher {
    /**
     * Every item of the list, fetched [limit] at a time: [fetchPage] is given the max_id of the next
     * page (null for the first), which is [idOf] the last item received.
     */
    @JvmStatic
    @JvmName("fetchAllPages")
    suspend fun <T> fetchAll(
        limit: Int,
        idOf: (T) -> Any?,
        fetchPage: suspend (String?) -> Response<List<T>>,
    ): List<T> {
        val all = ArrayList<T>()
        var maxId: String? = null
        while (true) {
            val response = fetchPage(maxId)
            if (!response.isSuccessful) throw retrofit2.HttpException(response)
            val page = response.body().orEmpty()
            all.addAll(page)
            if (page.isEmpty() || !hasNextPage(response)) return all
            maxId = idOf(page.last()) as String? ?: return all
        }
    }

    /** Whether the Link header names a next page. */
    private fun hasNextPage(response: Response<*>): Boolean =
        response.headers().values("Link").any { it.contains("rel=\"next\"") }

    /**
     * The max_id of the page after this one, or null when there is none: [lastId] (the id of the
     * page's last item) while the Link header names a next page, or, when the server sends no
     * Link header, while the page came back full ([size] of [limit]).
     */
    @JvmStatic
    fun nextCursor(response: Response<*>, size: Int, limit: Int, lastId: String?): String? {
        val hasNext = if (response.headers().values("Link").isEmpty()) size >= limit else hasNextPage(response)
        return lastId?.takeIf { hasNext && size > 0 }
    }

    /** The failure when an entry without an id matches nothing that the server lists. */
    @JvmStatic
    fun missingIdException(): IllegalStateException =
        IllegalStateException("The entry has no id and the server lists none for its domain")
}

/** The page's items; a failed answer throws its HttpException. */
fun <T> Response<List<T>>.items(): List<T> {
    if (!isSuccessful) throw retrofit2.HttpException(this)
    return body().orEmpty()
}

/** The page's items, as [items] gives them. */
val <T> Response<List<T>>.items: List<T> get() = items()

/** [AllPagesFetcher.nextCursor] of this page. */
fun Response<*>.nextCursor(size: Int, limit: Int, lastId: String?): String? =
    AllPagesFetcher.nextCursor(this, size, limit, lastId)

/** [AllPagesFetcher.nextCursor] of this page. */
fun Response<*>.nextPageId(size: Int, limit: Int, lastId: String?): String? =
    AllPagesFetcher.nextCursor(this, size, limit, lastId)

/** A JSON array of the strings, in order. */
fun List<String>.toJsonArray(): JsonArray = JsonArray().also { array -> forEach(array::add) }
