package unnamed

import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineScope

/**
 * All four requests start before any is awaited, so they run concurrently rather than one after
 * another.
 */
internal suspend fun CoroutineScope.resolveAccount(api: InstanceRestrictionsApi,viewModel: ListViewModel): LoadedState { val statusBucket = async { api.fetchRelays() }
val restrictionsBucket = async { viewModel.fetchFederation() }
val instance = async { viewModel.fetchInstance() }
val allowBucket = async { api.fetchRules() }
// The results are awaited one after another, in the order they were started.
return LoadedState(statusBucket.await(), restrictionsBucket.await(), instance.await(), allowBucket.await()) }
