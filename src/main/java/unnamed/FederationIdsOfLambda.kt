/*
 * Loads the block list and the limit list concurrently, then returns the ids of the first entries
 * whose domain, after toUnicodeDomain, equals the given domain.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

fun FederationIdsOfLambda(
    instanceRestrictions: InstanceRestrictions,
    domain: String,
): suspend CoroutineScope.() -> InstanceRestrictions.RestrictionIds = {
    val blocks = async(block = GoToSocialDomainBlocksCoroutine(instanceRestrictions, null))
    val limits = async(block = LimitedIdsSuspendLambda(instanceRestrictions, null))
    val restriction = blocks.await().firstOrNull { it.domain?.let(::toUnicodeDomain) == domain }
    val limit = limits.await().firstOrNull { it.domain?.let(::toUnicodeDomain) == domain }
    InstanceRestrictions.RestrictionIds(
        restriction?.id,
        limit?.id,
    )
}
