/*
 * Streams profile states for remoteId into a producer channel, or a single null when there is no
 * active account. It resolves the account id, looks up its cache entry and, if that entry is
 * missing or an hour old, launches refreshProfile beside the stream. idState and refreshing are
 * MutableStateFlows handed to refreshProfile, and the stream follows both.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

// Produces the profile state for [remoteId] and refreshes it when the cached copy is missing or stale.
@OptIn(ExperimentalCoroutinesApi::class)
class RelationshipLoader(
    val repository: ProfileRepository,
    val remoteId: String,
    val onResult: (String) -> Unit
) {

    suspend operator fun invoke(scope: ProducerScope<ProfileState?>) {
        val current = repository.accountManager.activeAccount
        if (current == null) {
            // Null tells the collector there is no account, and nothing else is sent.
            scope.channel.send(null)
            return
        }
        val account = Account.copyOf(current)
        val key = ProfileKey(account.id, account.domain, account.username, remoteId)
        val resolvedId = repository.resolveAccountId(account, remoteId)
        // Without a resolved id no cache lookup runs, so cached stays null and a refresh starts.
        val cached = if (resolvedId == null) {
            null
        } else {
            repository.cacheRepository.cacheStatus(account.id, resolvedId)
        }
        val idState = MutableStateFlow(resolvedId)
        val refreshing = MutableStateFlow(false)
        // Refresh when nothing is cached or the cached entry is at least an hour old.
        if (cached == null || repository.clock() - cached.updatedAt >= 3600000L) {
            scope.launch {
                repository.refreshProfile(cached, key, onResult, idState, refreshing, account, resolvedId, remoteId)
            }
        }
        // Records whether a cached entry existed at start; every built state receives it.
        var hasCached = cached != null
        // mapLatest cancels a load still running when idState changes.
        val profiles = idState.mapLatest { id -> repository.loadProfile(account, id) }
        // A new state is sent whenever either the loaded profile or the refreshing flag changes.
        combine(profiles, refreshing) { profile, isRefreshing ->
            repository.buildState(profile, isRefreshing, hasCached, account)
        }.collect { scope.send(it) }
    }
}
