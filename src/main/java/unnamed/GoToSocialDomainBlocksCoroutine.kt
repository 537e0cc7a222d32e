package unnamed

/**
 * The "domain_blocks" argument asks the API for block permissions only.
 */
private suspend fun GoToSocialFederation.domainBlocks(): Any? = api.fetchDomainPermissions("domain_blocks")
