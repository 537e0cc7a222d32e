/*
 * Wraps a server's admin accounts API for counting pending sign-ups, looking up one account,
 * listing accounts with filters and applying suspend, approve or reject actions. The listed flag
 * chooses between two modes set at construction: when false, the advertised filters are empty,
 * counting and listing are refused, and lookups parse a remote account payload by hand. Before
 * acting, fetchAccounts checks the requested action against getAccounts, which offers nothing for
 * the user's own account or accounts that isRemoteAccount matches for host. Listing folds search,
 * status and origin into one listAccountsV2 call, then re-checks on the results any status the
 * server was not asked to filter.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.fenbevex.tusky.json.CustomDateTypeAdapter
import java.util.Date
import java.util.Locale

class AdminAccountSource(
    private val api: AdminApi,
    private val gson: Gson,
    private val host: String,
    private val myAccountId: String,
    val listed: Boolean
) : AccountFilterPolicy {

    /**
     * Set once in init from listed and returned unchanged by getFilters.
     */
    private val filters: AccountFilters

    override fun getFilters() = filters

    init {
        filters = if (listed) {
            AccountFilters(setOf(AccountOrigin.ANY, AccountOrigin.LOCAL, AccountOrigin.REMOTE),
                    setOf(AccountScope.ALL, AccountScope.ACTIVE, AccountScope.PENDING,
                            AccountScope.DISABLED, AccountScope.SILENCED, AccountScope.SUSPENDED,
                            AccountScope.STAFF),
                    setOf(SearchField.USERNAME, SearchField.DISPLAY_NAME, SearchField.DOMAIN,
                            SearchField.EMAIL, SearchField.IP),
                    setOf(SortOrder.ALPHABETICAL))
        } else {
            // Without listed, every filter set is empty, so no origin, scope, search field or sort
            // order is offered.
            AccountFilters(emptySet(), emptySet(), emptySet(), emptySet())
        }
    }

    /** The count of waiting sign-ups, under the name its continuation (CountPendingContinuation2) calls. */
    suspend fun countPending(): AdminCount? = loadAll()

    override suspend fun loadAll(): AdminCount? {
        // Without listed, no request is made and null stands for "no count".
        if (!listed) return null
        val maxId: String? = null
        // Only the first page of up to MAX_PAGE local pending accounts is read; maxId stays null,
        // so the count never goes past one page.
        val page = api.listAccountsV2("local", "pending", null, null, null, null, null, null, maxId, MAX_PAGE)
        val array = EntityConverters.unwrapBody(page) as List<AdminAccount>
        val knownAccounts = array.mapNotNull { EntityConverters.toAccount(it) }.count { !EntityConverters.isRemoteAccount(it, host) }
        // More accounts remain only if the page is full and links to a next one
        val hasMore = array.size >= MAX_PAGE && EntityConverters.extractNextLink(page, "max_id") != null
        // For example, 200 entries plus a next link gives hasMore true; 150 entries gives false,
        // whatever the link.
        return AdminCount(knownAccounts, hasMore)
    }

    override suspend fun fetchByName(name: String): Account2? {
        if (!listed) {
            // Without listed, the account is built field by field from the remote payload and the
            // also block returns from fetchByName, so the getAccount path below is never reached.
            api.getRemoteAccount(name).also { payload ->
                val serverTurd = EntityConverters.getNonBlankString(payload, "id")
                    ?: return ErrorReporter.fail("An account without an id")
                // A missing or blank id or username ends the lookup through ErrorReporter.fail.
                val nick = EntityConverters.getNonBlankString(payload, "username")
                    ?: return ErrorReporter.fail("An account without a username")
                val account3 = gson.fromJson(payload, Account3::class.java)
                val webfinger = EntityConverters.getNonBlankString(payload, "acct")
                    ?.substringAfter('@', "")
                    ?.takeIf { it.isNotEmpty() }
                val title = EntityConverters.getNonBlankString(payload, "display_name")
                    ?: nick
                var avatar = EntityConverters.getNonBlankString(payload, "avatar")
                val siteLink = EntityConverters.getNonBlankString(payload, "url")
                // A JSON null created_at is skipped rather than handed to the date adapter.
                val joinTime: Date? = payload.get("created_at")
                    ?.takeIf { it !is JsonNull }
                    ?.let { CustomDateTypeAdapter().fromJsonTree(it) }
                var role: AccountRoleBadge? = null
                // A role that is not a JSON object, or has no non-blank name, leaves the badge
                // list empty.
                val roleInfo = payload.get("role")?.takeIf { it is JsonObject }
                if (roleInfo != null) {
                    val godField = EntityConverters.getNonBlankString(roleInfo.asJsonObject, "name")
                    if (godField != null) {
                        role = EntityConverters.toRole(AccountInfo(godField, 0))
                    }
                }
                val profile = account3.emojis ?: emptyList()
                val roles = listOfNotNull<AccountRoleBadge>(role)
                val boys = account3.followersCount
                val girls = account3.followingCount
                val statuses = account3.statusesCount
                return Account2(serverTurd, nick, webfinger, title, avatar, profile, account3,
                        url = siteLink, createdAt = joinTime, statusesCount = statuses,
                        followersCount = boys, followingCount = girls, badges = roles)
            }
        }
        // A null conversion is reported through ErrorReporter.fail, and the result of also is
        // returned as it is.
        return EntityConverters.toAccount(api.getAccount(name)).also {
            if (it == null) ErrorReporter.fail("Account $name without its name")
        }
    }

    override suspend fun fetchAccounts(account: Account2, request: AccountActionRequest): AccountActionResult? {
        val accountId = account.id
        val type = request.action
        val reason = request.privateNote
        // Any action that getAccounts does not offer for this account is refused before an API
        // call is made.
        if (!getAccounts(account).contains(type)) {
            type.name.lowercase().let {
                return Exceptions.throwIllegalState("The server's admin API doesn't $it this account")
            }
        }
        return when (type) {
            // A blank reason is sent as null; the result is a copy of the account marked
            // suspended, without reading the response.
            AdminAction2.SUSPEND -> api.performAccountAction(accountId, "suspend", reason?.takeIf { it.isNotBlank() }).let {
                AccountActionResult(account.copy(suspended = true))
            }
            AdminAction2.APPROVE -> {
                if (!listed) {
                    return Exceptions.throwIllegalState("The server's admin API doesn't approve sign-ups")
                }
                api.approveAccount(accountId).let {
                    AccountActionResult(EntityConverters.toAccount(it))
                }
            }
            AdminAction2.REJECT -> {
                if (!listed) {
                    return Exceptions.throwIllegalState("The server's admin API doesn't reject sign-ups")
                }
                // Blank reason and message are sent as null; no updated account is returned.
                api.rejectAccount(account.id, reason?.takeIf { it.isNotBlank() },
                        request.message?.takeIf { it.isNotBlank() },
                        request.notify)
                AccountActionResult(null)
            }
            else -> {
                type.name.lowercase().let {
                    return Exceptions.throwIllegalState("The server's admin API doesn't $it accounts")
                }
            }
        }
    }

    /**
     * For example, a pending account that is not suspended, looked at while listed is false, is
     * offered SUSPEND instead of APPROVE and REJECT.
     */
    override fun getAccounts(account: Account2): List<AdminAction2> {
        // The user's own account and the accounts excluded for this host can't be managed
        if (account.id != myAccountId && !EntityConverters.isRemoteAccount(account, host)) {
            // Sign-ups waiting for approval can be approved or rejected
            if (listed && account.isPending()) {
                return listOf(AdminAction2.APPROVE, AdminAction2.REJECT)
            }
            // Otherwise, an account that is neither suspended nor an administrator can be suspended
            if (!account.suspended && account.role() != Role2.ADMIN) {
                return listOf(AdminAction2.SUSPEND)
            }
        }
        return emptyList()
    }

    /**
     * Each action maps to a fixed ActionError code; any other action shares APPROVE's code.
     */
    override fun toGroup(action: AdminAction2): ActionError {
        return when (action) {
            AdminAction2.SUSPEND -> ActionError(45)
            AdminAction2.APPROVE -> ActionError(63)
            AdminAction2.REJECT -> ActionError(24)
            else -> ActionError(63)
        }
    }

    override suspend fun postComment(request: TimelineRequest, myToken: String): AdminPage? {
        if (!this.listed) {
            return Exceptions.throwIllegalState("The server's admin API doesn't list accounts")
        }
        val query = request.query
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        // A blank or missing query drops the search type, so no search parameter is sent.
        val field = if (query == null) null else request.searchType
        val query2 = field == SearchField.EMAIL || field == SearchField.IP

        // ACTIVE is not sent to the server and is checked on the results instead; STAFF is sent as
        // a separate staff flag.
        val local = when (request.status) {
            AccountScope.ALL, AccountScope.ACTIVE -> Pair(null, false)
            AccountScope.PENDING -> Pair("pending", false)
            AccountScope.DISABLED -> Pair("disabled", false)
            AccountScope.SILENCED -> Pair("silenced", false)
            AccountScope.SUSPENDED -> Pair("suspended", false)
            AccountScope.STAFF -> Pair(null, true)
            else -> {
                request.status.name.lowercase().let {
                    return Exceptions.throwIllegalState("The server's admin API doesn't list accounts by $it")
                }
            }
        }
        // For example, an IP search with PENDING makes filterLocally true, so no status is sent
        // and the results are checked with isPending; with SILENCED it stays false and "silenced"
        // is sent.
        val (key, exclude) = local
        // When searching by e-mail or IP, these statuses and the staff filter are checked on the results
        val filterLocally = query2 && (key in USER_STATUSES || exclude)

        // Determine the domain and the username for the search
        val query1 = query ?: ""
        val (domain, username) = when (field) {
            null, SearchField.DISPLAY_NAME,
            SearchField.EMAIL, SearchField.IP -> null to null
            SearchField.DOMAIN -> query1.toAsciiDomain() to null
            else -> {
                val handle = query1.removePrefix("@")
                val user = handle.substringBefore('@')
                val host = handle.substringAfter('@', "").let {
                    it.takeIf { it.isNotEmpty() }?.toAsciiDomain()
                }
                host to user
            }
        }

        // Determine who to include
        val which = when (request.origin) {
            // A null origin leaves accounts unfiltered by origin.
            AccountOrigin.ANY -> null
            AccountOrigin.LOCAL -> "local"
            AccountOrigin.REMOTE -> "remote"
        }

        // Compose the filters and load the accounts
        val page = api.listAccountsV2(which,
                key.takeIf { !query2 || !USER_STATUSES.contains(key) },
                "staff".takeIf { exclude && !filterLocally },
                username,
                query?.takeIf { field == SearchField.DISPLAY_NAME },
                domain,
                query?.takeIf { field == SearchField.EMAIL },
                query?.takeIf { field == SearchField.IP },
                myToken,
                PAGE)
        // The page is requested with myToken in the slot loadAll fills with maxId, and with PAGE
        // as its size.
        val array = EntityConverters.unwrapBody(page) as List<AdminAccount>
        // Entries that do not convert, and accounts that isRemoteAccount matches for host, are
        // dropped before the status check.
        val allAccounts = array.mapNotNull { EntityConverters.toAccount(it) }.filter { !EntityConverters.isRemoteAccount(it, host) }
        // The next cursor comes from the page's max_id link, or null when findNextLinkOrNull finds
        // none.
        return AdminPage(
            allAccounts.filter { account ->
                // Check on the results what the query left out
                !(filterLocally || request.status == AccountScope.ACTIVE) || when (request.status) {
                    AccountScope.ACTIVE -> account.disabled != true && !account.suspended
                    AccountScope.PENDING -> account.isPending()
                    AccountScope.DISABLED -> account.disabled == true
                    AccountScope.STAFF -> account.role() != null
                    else -> true
                }
            },
            EntityConverters.findNextLinkOrNull(page, array, "max_id")
        )
    }

    private companion object {
        /**
         * Page size for counting pending accounts; PAGE is the page size for listing.
         */
        const val MAX_PAGE = 200
        const val PAGE = 50

        /** The user statuses that are checked on the results when searching by e-mail or IP */
        private val USER_STATUSES = setOf("pending", "disabled")
    }
}
