package unnamed

import kotlin.coroutines.Continuation

/**
 * A load on the admin account's federation area (AdminStatsCoroutine's): kind 15 the restricted
 * domains, kinds 16 and 17 the allowed ones (17's lands in the allow list's state).
 */
class AdminCommand(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (InstanceRestrictionsApi) -> Any? {
    override suspend fun invoke(area: InstanceRestrictionsApi): Any? =
        if (kind == 15) area.fetchInstances() else area.fetchDomains()
}
