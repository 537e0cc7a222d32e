package unnamed

/**
 * An admin request of the sign-ups screen (SelectionViewModel), picked by [kind]: 3 counts the
 * sign-ups waiting, 4 lists the blocked IP addresses (their addresses).
 */
class AdminRequest(private val kind: Int) : suspend (ReadyState) -> Any? {
    override suspend fun invoke(state: ReadyState): Any? = when (kind) {
        3 -> state.backend.getAccounts()?.loadAll()
        else -> (state.backend.getAccessBlocks()!!.blockIpAddresses() as List<*>).map { (it as IpBlock).ip }
    }
}
