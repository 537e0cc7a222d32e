package unnamed

import kotlin.coroutines.Continuation

/**
 * A request on the admin account ([AdminAccountViewModel.runRequest]), picked by [kind]: 11, the
 * actions the federation area offers on a server, given its details ([ListViewModel.loadItems]); 2,
 * the first servers the area lists, at most [argument] (PreflightCheckLambda).
 */
class RequestBlock(
    private val kind: Int,
    completion: Continuation<*>?,
    private val argument: Any?,
) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = when (kind) {
        11 -> when (val area = state.backend.getFederation()) {
            is FederationAdmin -> area.getPurgeOptions(argument as InstanceDetails)
            is MisskeyFederationAdmin -> area.getAvailableModerationActions(argument as InstanceDetails)
            is DomainRestrictionsAdmin -> area.getMediaActions(area.findServer((argument as InstanceDetails).domain))
            else -> emptyList<FederationActionType>()
        }
        2 -> {
            val area = state.backend.getFederation() as FederationAdmin
            val sort = area.instanceSorts.firstOrNull() ?: InstanceSort.ALPHABETICAL
            area.listInstancesPage(InstanceQuery("", InstanceFilter.ALL, sort), null)?.items.orEmpty().take(argument as Int)
        }
        else -> throw IllegalArgumentException("RequestBlock kind $kind")
    }
}
