package unnamed

/** Reads the user's lists of a stored account, with that account's token and domain. */
class ListRepository(private val api: ApiService, private val accounts: AccountManager) {
    /** The Misskey admin calls of the account, where it is on Misskey (its lists are pushed to through them). */
    @JvmField var client: MisskeyAdminCalls? = null

    /** Finds a user's id on the account's Misskey server. */
    @JvmField var userResolver: UserResolver? = null

    suspend fun getLists(accountId: Long): List<AccountFieldEntity> {
        val account = checkNotNull(accounts.getAccountById(accountId)) { "No account $accountId" }
        return api.getLists("Bearer ${account.accessToken}", account.domain)
    }
}
