/*
 * Suspending call that returns the owner's fetchDomainKeys result and ignores the scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class UnreachableInstancesSuspend(
    private val owner: SimplePolicyManager
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return owner.fetchDomainKeys()
    }
}
