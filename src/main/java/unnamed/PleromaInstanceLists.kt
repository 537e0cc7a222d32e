package unnamed

/**
 * A Pleroma server's lists of other servers: those it knows (its peers) and, from its instance
 * document's SimplePolicy lists, those it accepts and those it rejects.
 */
class PleromaInstanceLists(private val service: PleromaAdminApi) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchLocalInstances(): List<String> = service.getInstancePeers() as List<String>

    suspend fun fetchRemoteInstances(): List<String> = simpleList(SimplePolicyManager.ACCEPT)

    suspend fun fetchBlockedInstances(): List<String> = simpleList(SimplePolicyManager.REJECT)

    @Suppress("UNCHECKED_CAST")
    private suspend fun simpleList(name: String): List<String> {
        val federation = FederationViewModel.Companion.parse(service.getInstance())
        return (federation.simple as Map<String, List<String>>?).orEmpty()[name].orEmpty()
    }
}
