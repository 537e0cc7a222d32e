/*
 * Looks up the manager's service and returns its instance-peers result.
 */
package unnamed

internal suspend fun fetchInstancePeers(
    simplePolicyManager: SimplePolicyManager
): Any? {
    val service = SimplePolicyManager.getService(simplePolicyManager)
    return service.getInstancePeers()
}
