/*
 * Holds a search's parameters. When invoked with an ApiService, it passes them unchanged to that
 * service's search call and returns that call's result.
 */
package unnamed

internal class SearchRequestJob(
    private val query: String,
    private val region: String,
    private val pageSize: Int?,
    private val categories: Set<String>,
    private val includeArchived: Boolean?,
    private val sortOrders: List<String>
) {
    suspend operator fun invoke(scope: ApiService): Any? {
        return scope.search(query, region, pageSize, categories, includeArchived, sortOrders)
    }
}
