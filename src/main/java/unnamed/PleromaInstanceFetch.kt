/*
 * Builds InstanceDetails for a normalized domain. Stats and unreachable-instance lookups run
 * concurrently while policy state loads, and each failure falls back to null or an empty set.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun SimplePolicyManager.instance(domain: String): InstanceDetails? = coroutineScope {
    val domain = SimplePolicyManager.normalizeDomain(domain)
    val stats = async {
        try {
            pleromaStats(domain)
        } catch (err: ServerException) {
            null
        } catch (err: ForbiddenException) {
            null
        }
    }
    val unreachable = async {
        try {
            unreachableInstances()
        } catch (err: ForbiddenException) {
            emptySet()
        }
    }
    // Cancellation is rethrown so that it still propagates; any other failure leaves blocked null.
    val policy =
        try {
            loadState()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    val stats2 = stats.await()
    // Missing counts add as zero, so public 5, unlisted null, private 2 and direct 1 give 8
    // statuses.
    InstanceDetails(
        instance = domain,
        domain = domain,
        statuses = stats2?.let { ((it.public ?: 0L) + (it.unlisted ?: 0L) + (it.private ?: 0L) + (it.direct ?: 0L)) },
        blocked = policy?.lists?.get("reject")?.any({ it.host.equals(domain, ignoreCase = true) }),
        unreachable = unreachable.await().contains(domain),
    )
}
