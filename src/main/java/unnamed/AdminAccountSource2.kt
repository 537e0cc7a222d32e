/*
 * Adapts a server admin API to an account filter policy that lists, looks up and deletes accounts.
 * Each record from api.getAccounts goes through toAdminAccount, which parses its JSON with
 * parseAccount, then applies the record's date and role badge. Records of the system type add
 * their id to the shared systemAccounts set, which getAccounts consults, so system accounts are
 * only recognised after some fetch has run. Listing, searching and sorting in postComment work in
 * memory over the whole fetched list and return a single page, and the listed flag decides whether
 * any of that is offered.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.fenbevex.tusky.json.CustomDateTypeAdapter
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdminAccountSource2(
    private val api: AdminService,
    private val gson: Gson,
    private val myAccountId: String,
    private val listed: Boolean
) : AccountFilterPolicy {
    /**
     * Offers only DELETE, and nothing for the user's own account, admins, or ids recorded as
     * system accounts by an earlier fetch.
     */
    override fun getAccounts(account: Account2): List<AdminAction> {

        if (account.id == myAccountId
            || account.level == Role2.ADMIN
            || account.id in systemAccounts
        ) {
            return emptyList()
        }

        return listOf(AdminAction.DELETE)
    }

    override suspend fun fetchAccounts(
        account: Account2,
        action: AccountAction
    ): AccountActionResult? {

        if (action.action == AdminAction.DELETE) {

            // Rechecks eligibility through getAccounts, so a DELETE for an ineligible account
            // fails with IllegalArgumentException before any API call.
            require(action.action in getAccounts(account)) {
                "The server's admin API doesn't delete the user's own account," +
                    " admins or the server's own here"
            }

            api.deleteAccount(account.id)

            return AccountActionResult(null)
        }

        throw IllegalArgumentException(
            "The server's admin API doesn't ${action.action.name.lowercase()} accounts"
        )
    }

    override suspend fun fetchByName(name: String): Account2? {

        // The list lookup matches on id, not username, and its result carries the record's date
        // and badges; otherwise the single-account endpoint is parsed, which may yield null.
        if (listed) {
            fetchAllAccounts().find { it.id == name }?.let {
                return it
            }
        }

        val json = api.getAccount(name)
        // Parsing runs on the Default dispatcher; a JsonParseException from gson here is not
        // caught, unlike in toAdminAccount.
        return withContext(Dispatchers.Default) {
            parseAccount(json)
        }
    }

    private suspend fun fetchAllAccounts(): List<Account2> {
        val records = api.getAccounts()
        return withContext(Dispatchers.Default) {
            // Records without JSON, with unparseable JSON, or missing an id or username are
            // dropped.
            records.mapNotNull {
                toAdminAccount(it)
            }
        }
    }

    override suspend fun postComment(
        state: AccountFilterState,
        cursor: String?
    ): AdminPage? {

        require(listed) {
            "The server's admin API doesn't list accounts"
        }

        require(state.status in filters.statuses) {
            "The server's admin API doesn't list accounts by ${state.status.name.lowercase()}"
        }

        // Normalises the search text, e.g. " @alice " becomes "alice", while "@" or blank text
        // becomes null and disables searching.
        val query = state.query?.trim()?.removePrefix("@")?.ifEmpty { null }

        // The search type is only validated when there is a query to apply it to.
        require(query == null || state.searchType in filters.searchTypes) {
            "The server's admin API doesn't find accounts by ${state.searchType.name.lowercase()}"
        }

        // Paging is not supported: the first call returns everything, so any cursor gets an empty
        // final page.
        if (cursor != null) {
            return AdminPage(emptyList<Account2>(), null, 0)
        }

        // Origin is not validated above; a REMOTE origin yields an empty page instead of an error.
        if (state.origin == AccountOrigin.REMOTE) {
            return AdminPage(emptyList<Account2>(), null, 0)
        }

        val results = ArrayList<Account2>()

        for (account in fetchAllAccounts()) {

            // STAFF keeps only accounts whose level is non-null.
            if (state.status == AccountStatusFilter.STAFF
                && account.level == null
            ) {
                continue
            }

            if (query != null) {
                var accepted = false
                val containsUsername = account.username.contains(
                    query,
                    true
                )
                val containsDisplayName = account.displayName.contains(
                    query,
                    true
                )
                // Matching is case-insensitive substring containment; ANY accepts a hit in either
                // field.
                accepted = when (state.searchType) {
                    AccountSearchType.USERNAME -> containsUsername
                    AccountSearchType.DISPLAY_NAME -> containsDisplayName
                    else -> containsUsername || containsDisplayName
                }
                if (!accepted) {
                    continue
                }
            }

            results.add(
                account
            )
        }

        val sorted = when (state.sort) {
            AccountSort.NEWEST -> results.sortedByDescending { it.createdAt }
            AccountSort.OLDEST -> results.sortedBy { it.createdAt }
            // Most recently active first, with accounts lacking lastActiveAt placed last.
            AccountSort.RECENTLY_ACTIVE -> results.sortedWith(
                compareBy(nullsLast(reverseOrder<Date>())) { it.lastActiveAt }
            )

            AccountSort.ALPHABETICAL -> results.sortedBy {
                it.username.lowercase()
            }
        }

        // The total equals the number returned, since the single page holds every match.
        return AdminPage(sorted, null, sorted.size)
    }

    override fun isVisible(): Boolean {
            return listed
        }

    /**
     * Concurrent because overlapping fetches may add ids; ids are only ever added, never removed.
     */
    private val systemAccounts = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * DELETE maps to one error value and every other action to another.
     */
    override fun toGroup(action: AdminAction): ActionError? {
        return when (action) {
            AdminAction.DELETE -> ActionError(47)
            else -> ActionError(63)
        }
    }

    override fun getFilters() = filters

    /**
     * Without listing, all filter sets are empty, so postComment's status check could never pass
     * even past its listed check.
     */
    private val filters = if (listed) AccountFilters(
        origins = setOf(AccountOrigin.ANY, AccountOrigin.LOCAL),
        statuses = setOf(
            AccountStatusFilter.ALL,
            AccountStatusFilter.STAFF,
        ),
        searchTypes = setOf(
            AccountSearchType.ANY,
            AccountSearchType.USERNAME,
            AccountSearchType.DISPLAY_NAME,
        ),
        sorts = setOf(
            AccountSort.NEWEST,
            AccountSort.OLDEST,
            AccountSort.RECENTLY_ACTIVE,
            AccountSort.ALPHABETICAL,
        )
    ) else {
        AccountFilters(
            origins = emptySet(),
            statuses = emptySet(),
            searchTypes = emptySet(),
            sorts = emptySet()
        )
    }

    override suspend fun loadAll(): Account2? {
        return null
    }

    /**
     * Requires a non-blank id and username, reporting and returning null otherwise; the remaining
     * fields come from gson's Account3 mapping or optional string fields.
     */
    fun parseAccount(json: JsonObject): Account2? {

        val id = getStringField(json, "id")
            ?: run {
                ErrorReporter.report("An account without an id")
                return null
            }

        val username = getStringField(json, "username")
            ?: run {
                ErrorReporter.report("An account without a username")
                return null
            }

        val account = gson.fromJson(json, Account3::class.java)
        // Domain is the text after the first '@' in acct, e.g. "bob@host" gives "host", while
        // "bob" gives "" and so null.
        val domain = getStringField(json, "acct")
            ?.substringAfter('@', "")
            .orEmpty()
            .ifEmpty {
                null
            }
        return Account2(
            id,
            username,
            domain,
            getStringField(json, "display_name") ?: username,
            getStringField(json, "avatar"),
            account.emojis.orEmpty(),
            account,
            getStringField(json, "url"),
            json.get("created_at")
                ?.takeIf { it !is JsonNull }
                ?.let { CustomDateTypeAdapter().fromJsonTree(it) },
            followersCount = account.followersCount,
            followingCount = account.followingCount,
            statusesCount = account.statusesCount,
            bot = account.isBot,
            locked = account.isLocked
        )
    }

    private fun toAdminAccount(record: AccountRecord): Account2? {

        val account = record.json
            ?: return null

        val value = try {
            parseAccount(
                account
            )
        } catch (e: JsonParseException) {
            return null
        }
            ?: return null

        if (record.type == TYPE_SYSTEM) {
            systemAccounts.add(
                value.id
            )
        }

        // The record's date replaces the createdAt parsed from JSON.
        val created = record.date
        // Blank roles and the plain user role produce no badge; any other role gives one badge
        // using the role name for both text fields, with Role2.ADMIN only for "admin".
        val role = record.role?.name?.ifBlank {
            null
        }
            ?.takeIf {
                it != ROLE_USER
            }
        val badges = listOfNotNull(
            role?.let {
                AccountRoleBadge(
                    it,
                    it,
                    null,
                    if (it == "admin") Role2.ADMIN else null
                )
            }
        )
        return value.copy(
            createdAt = created,
            badges = badges
        )
    }

    companion object {
        @Deprecated("")
        const val TYPE_SYSTEM = "anonymous"

        @Deprecated("")
        const val ROLE_USER = "user"

        /** @return the value of the field as a string, if any and not blank */
        private fun getStringField(
            json: JsonObject,
            key: String
        ): String? {
            // Non-primitive values, including JSON null, objects and arrays, give null, as do
            // blank strings; numbers and booleans come back in string form.
            return (json[key] as? JsonPrimitive)
                ?.asString
                ?.ifBlank {
                    null
                }
        }
    }
}
