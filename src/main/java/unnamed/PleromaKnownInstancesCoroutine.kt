/*
 * Builds the known-instance list from the local, remote and blocked node lists, which are fetched
 * concurrently.
 */
package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun SimplePolicyManager.knownInstances(): List<KnownInstance> = coroutineScope {
    val local = async { api.fetchLocalInstances() }
    val remote = async { api.fetchRemoteInstances() }
    val blocked = async { mastodonApi.fetchBlockedInstances() }
    val remoteNodes = remote.await()
    // Local names are lowercased, merged with the blocked ones and deduplicated. The blocked and
    // allowed checks compare names with exact case.
    val blockedNodes = blocked.await()
    (local.await().map(String::lowercase) + blockedNodes).distinct().map { node ->
        KnownInstance(
            domain = node,
            email = node,
            blocked = node in blockedNodes,
            allowed = node in remoteNodes,
        )
    }
}
