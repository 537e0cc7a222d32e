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

    /** The failure when an entry without an id matches nothing that the server lists. */
    @JvmStatic
    fun missingIdException(): IllegalStateException =
        IllegalStateException("The entry has no id and the server lists none for its domain")
}

/** A JSON array of the strings, in order. */
fun List<String>.toJsonArray(): JsonArray = JsonArray().also { array -> forEach(array::add) }
