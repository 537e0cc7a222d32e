/*
 * Runs one search by username and host through the repository's API, capped at limit.
 */
package unnamed

class PageLoader(private val repository: SearchResolver, private val query: String, private val domain: String, private val limit: Int) {
    suspend operator fun invoke(): Any? {
        val api = repository.api
        return api.searchByUsernameAndHost(query, domain, limit, true)
    }
}
