package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The sorts the account's federation area offers for its servers (DataSyncContinuation's kind 0
 * keeps them as the instances screen's sort selection). [kind] 2 is the one loader this class holds.
 */
class DataLoadRequest(arity: Int, completion: Continuation<Any?>?, private val kind: Int) :
    (ReadyState, Continuation<Any?>) -> Any? {

    override fun invoke(state: ReadyState, continuation: Continuation<Any?>): Any? =
        (suspend { load(state) }).startCoroutineUninterceptedOrReturn(continuation)

    private fun load(state: ReadyState): SortSelection {
        check(kind == 2) { "No loader of kind $kind" }
        val sorts = when (val area = state.backend.getFederation()) {
            is FederationAdmin -> area.instanceSorts
            is DomainRestrictionsAdmin -> area.instanceSorts
            is MisskeyFederationAdmin -> area.sortOptions
            else -> emptySet()
        }
        return SortSelection(InstanceSort.entries.filter { it in sorts })
    }
}

/** The sorts a server list offers, in the order the sort enum lists them. */
data class SortSelection(val sorts: List<InstanceSort>)

/**
 * The first page of servers the account's federation area knows and the same servers keyed by
 * domain (DataSyncContinuation's kind 1 keeps both). [kind] 19 is the one loader this class holds.
 */
class DataSyncLambda(arity: Int, completion: Continuation<Any?>?, private val kind: Int) :
    (ReadyState, Continuation<Any?>) -> Any? {

    override fun invoke(state: ReadyState, continuation: Continuation<Any?>): Any? =
        (suspend { load(state) }).startCoroutineUninterceptedOrReturn(continuation)

    private suspend fun load(state: ReadyState): Pair<List<Any>, Map<Any?, Any>> {
        check(kind == 19) { "No loader of kind $kind" }
        val query = InstanceQuery(null, InstanceFilter.ALL, InstanceSort.NEWEST)
        val page = when (val area = state.backend.getFederation()) {
            is FederationAdmin -> area.listInstancesPage(query, null)
            is DomainRestrictionsAdmin -> area.fetchInstances(query, null)
            is MisskeyFederationAdmin -> area.listInstances(query, null)
            else -> throw AdminApiException("The server's admin API doesn't list servers", 0)
        }
        val items = page?.items.orEmpty().filterNotNull()
        return items to items.associateBy { InstancesPages.keyOf(it) }
    }
}
