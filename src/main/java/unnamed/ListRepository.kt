package unnamed

/** Reads the user's lists of a stored account, with that account's token and domain. */
class ListRepository(private val api: ApiService, private val accounts: AccountManager) {
    suspend fun getLists(accountId: Long): List<AccountFieldEntity> {
        val account = checkNotNull(accounts.getAccountById(accountId)) { "No account $accountId" }
        return api.getLists("Bearer ${account.accessToken}", account.domain)
    }
}
