package unnamed

/**
 * The "domain_blocks" argument asks the API for block permissions only.
 */
private suspend fun InstanceRestrictions.domainBlocks(): Any? = api.listDomainPermissions("domain_blocks")
