/*
 * Fetches up to limit entries for a domain and maps the response to a result.
 */
package unnamed

private suspend fun ApiService.invokeDomainLimit(domain: String, limit: Int): Any? =
    ResponseMappers.default.toResult(domainEntries(domain, null, limit))
