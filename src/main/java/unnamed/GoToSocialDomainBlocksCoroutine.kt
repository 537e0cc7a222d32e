package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The "domain_blocks" argument asks the API for block permissions only.
 */
private suspend fun InstanceRestrictions.domainBlocks(): List<GtsDomainPermission> = api.listDomainPermissions("domain_blocks")

/** The block permissions' load of the restriction ids lookup (FederationIdsOfLambda), run in its scope. */
@Suppress("UNUSED_PARAMETER")
fun GoToSocialDomainBlocksCoroutine(restrictions: InstanceRestrictions, completion: Continuation<*>?): suspend CoroutineScope.() -> List<GtsDomainPermission> =
    { restrictions.domainBlocks() }
