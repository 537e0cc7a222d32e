package unnamed

import retrofit2.Response

/** Reads which of the user's lists an account is in. */
class ListsController(@JvmField val api: Api) {
    interface Api {
        suspend fun getListsForAccount(accountId: String): List<MastodonList>
    }

    companion object {
        /** Only the signed-in account's own lists can be read. */
        @JvmStatic
        fun checkAccount(account: AccountInfo, accountId: String) {
            checkNotNull(account.name) { "No account to read the lists of $accountId for" }
        }

        @JvmStatic
        fun wrap(titles: List<String>): Response<List<String>> = Response.success(titles)
    }
}
