package unnamed

import kotlin.coroutines.Continuation

/**
 * A list of the access blocks screen with its load (AdminBlocksLoadLambda's kinds 1, 2 and 4: e-mail domains, IPs,
 * e-mails) and the tab chosen: the load holding the list's items, paired with the tab.
 */
class BlockListCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (List<Any?>, FlowSource, AccessRuleType?) -> Pair<FlowSource, AccessRuleType?> {

    override suspend fun invoke(items: List<Any?>, state: FlowSource, tab: AccessRuleType?): Pair<FlowSource, AccessRuleType?> =
        Pair(state.copy(items = items), tab)
}
