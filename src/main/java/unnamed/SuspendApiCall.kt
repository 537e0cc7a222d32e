/*
 * Runs one paged API request chosen by kind, with the query and page, and converts the response
 * into a status page with id. Kinds 0 to 3 take a string payload; any other kind splits a list
 * into its first element and the rest.
 */
package unnamed

class SuspendApiCall(
    private val kind: Byte,
    private val api: ApiService,
    private val query: String?,
    private val page: Int,
    private val payload: Any?
) {
    suspend fun call(): Any? {
        val response = when (kind) {
            0.toByte() -> api.timelinePage(payload as String, query, null, page)
            1.toByte() -> api.fetchRelatedPage(payload as String, query, null, page)
            2.toByte() -> api.fetchFilteredPage(payload as String, query, null, page, true, null, null)
            3.toByte() -> api.fetchFilteredPage(payload as String, query, null, page, null, null, null)
            else -> {
                val list = payload as List<String>
                api.fetchMultiPage(list[0], list.drop(1), null, query, null, page)
            }
        }
        return ApiHelper.toStatusPageWithId(response)
    }
}
