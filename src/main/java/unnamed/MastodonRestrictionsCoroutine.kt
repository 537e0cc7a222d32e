package unnamed

/**
 * The API result is returned as is, with no response mapping.
 */
private suspend fun MastodonAdminFederation.restrictions(domain: String): Any? = api.fetchDomainBlocks(domain, 500)
