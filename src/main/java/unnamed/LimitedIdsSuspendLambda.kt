/*
 * Loads the server's domain limits as a suspend function of a coroutine scope, but only when the
 * restrictions object's limits flag is set; otherwise it returns an empty list without calling the
 * API.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LimitedIdsSuspendLambda constructor(private val federation: InstanceRestrictions) : suspend (CoroutineScope) -> List<DomainLimit> {
    /** As the restriction ids lookup (FederationIdsOfLambda) starts it in its scope. */
    @Suppress("UNUSED_PARAMETER")
    constructor(federation: InstanceRestrictions, completion: Continuation<*>?) : this(federation)

    /**
     * The scope is ignored, so both entry points run the same lookup.
     */
    override suspend fun invoke(scope: CoroutineScope): List<DomainLimit> = invoke()

    suspend operator fun invoke(): List<DomainLimit> {
        return if (federation.limits) federation.api.listDomainLimits() else emptyList()
    }
}
