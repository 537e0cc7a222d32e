package unnamed

/**
 * The admin screens' [StatsRepository]: an account of the account store with a staff role is
 * ready for the admin console when its server's admin client resolves ([clients], given the
 * account and its server's capabilities); [roles] gives an account's stored role.
 */
class AdminAccountStore(
    private val accountManager: AccountManager,
    private val serverInfo: ServerInfoRepository,
    private val clients: (Account, ServerCapabilities) -> AccountHolder?,
    private val roles: (Account) -> AdminPermissions,
) : StatsRepository {

    override suspend fun fetchAccount(accountId: Long): AccountLoadState {
        val account = accountManager.getAccountById(accountId) ?: return AccountLookup.Gone
        val role = roles(account)
        if (!role.hasAccess()) return AccountLookup.NoAdminApi
        val capabilities = serverInfo.getCapabilities(account.domain)
        val backend = clients(account, capabilities) ?: return AccountLookup.NoAdminApi
        return ReadyState(account, capabilities, backend, role)
    }

    override suspend fun loadFilter(context: ReadyState): AdminPermissions = roles(context.account())
}
