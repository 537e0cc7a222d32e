package unnamed

import kotlin.coroutines.Continuation

/**
 * The access blocks screen's header filters (AdminBlocksLoadLambda's kind 0): their load, already narrowed by the
 * header filter chosen, taken again whenever a list starts or ends loading, the search or the filter changes.
 */
class BlocksStateCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowSource, Boolean, String, AccessRuleMode) -> FlowSource {

    override suspend fun invoke(load: FlowSource, refreshing: Boolean, query: String, mode: AccessRuleMode): FlowSource = load
}
