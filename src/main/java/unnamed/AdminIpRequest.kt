package unnamed

import kotlin.coroutines.Continuation

/**
 * A call on the server's federation area, chosen by kind: 27 the restrictions it lists, 28 its
 * allow list.
 */
class AdminIpRequest(
    @JvmField val arity: Int,
    @JvmField val completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (InstanceRestrictionsApi) -> Any? {
    override suspend fun invoke(api: InstanceRestrictionsApi): Any? = when (kind) {
        27 -> api.fetchInstances()
        28 -> api.fetchDomains()
        else -> throw IllegalStateException("call on the federation area of kind $kind")
    }
}
