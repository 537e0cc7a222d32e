/*
 * Runs account moderation through an admin accounts API, keeping only the API, the caller's own
 * account id and the local domain as fixed state. getAccounts picks the actions an account's state
 * allows, and toGroup and buildItem choose the dialog options for each. fetchAccounts then runs an
 * action: the five actions keyed in TYPES go through one performAction call with a JSON body, and
 * the rest go to dedicated endpoints. postComment turns a TimelineRequest into query parameters
 * and reads one page after maxId, while loadAll counts pending local accounts from a single page.
 */
package unnamed

import java.io.IOException
import com.google.gson.JsonObject

/**
 * Account moderation through the server's admin accounts API: the available filters, the actions offered
 * for an account, running an action and listing accounts.
 */
class AccountModerator(
    private val api: AdminReportApi,
    private val myAccountId: String,
    private val localDomain: String,
) : AccountFilterPolicy {
    override fun getFilters() = filters

    /**
     * The filter options offered to callers; getFilters returns this same instance each time.
     */
    private val filters = AccountFilters(
        origins = setOf(AccountOrigin.ANY, AccountOrigin.LOCAL, AccountOrigin.REMOTE),
        statuses = setOf(
            AccountScope.ALL,
            AccountScope.ACTIVE,
            AccountScope.PENDING,
            AccountScope.DISABLED,
            AccountScope.SILENCED,
            AccountScope.SUSPENDED,
            AccountScope.SENSITIZED,
            AccountScope.STAFF,
        ),
        searchTypes = setOf(
            SearchField.ANY,
            SearchField.USERNAME,
            SearchField.DISPLAY_NAME,
            SearchField.EMAIL,
            SearchField.IP,
            SearchField.DOMAIN,
        ),
        // The admin API only lists accounts newest first.
        sorts = setOf(SortOrder.NEWEST),
    )

    /**
     * Despite its name, this runs an action and returns the account as it stands afterwards. Any
     * action that is neither in TYPES nor handled below ends in an AdminApiException with code 0.
     */
    override suspend fun fetchAccounts(account: Account2, action: AccountActionRequest): AccountActionResult? {
        val accountId = account.id
        val actionType = action.action
        if (actionType in ACTIONS) {
            // Only local accounts can be disabled.
            if (actionType == AdminAction2.DISABLE && !account.isLocal()) {
                throw AdminApiException("The server's admin API doesn't disable remote accounts", 0)
                return null
            }
            val body = JsonObject()
            // getValue cannot miss here, because ACTIONS is exactly TYPES.keys; WARN, for example,
            // is sent as "none".
            body.addProperty("type", TYPES.getValue(actionType))
            action.reportId?.let { body.addProperty("report_id", it) }
            // A blank message such as "  " is left out of the body rather than sent as empty text.
            val text = action.message?.takeIf { it.isNotBlank() }
            if (text != null) body.addProperty("text", text)
            body.addProperty("send_email_notification", action.notify)
            api.performAction(accountId, body)
            // The account is fetched again rather than read from the action call, so a failed
            // fetch gives a result whose account is null.
            return AccountActionResult(fetchAccountOrNull(accountId))
        }
        when (actionType) {
            AdminAction2.UNSENSITIZE -> return toAccountResult(
                api.unsensitize(accountId),
            )
            AdminAction2.UNSILENCE -> return toAccountResult(
                api.unsilence(accountId),
            )
            AdminAction2.ENABLE -> return toAccountResult(api.enable(accountId))
            AdminAction2.UNSUSPEND -> return toAccountResult(
                api.unsuspend(
                    accountId,
                ),
            )
            AdminAction2.APPROVE -> return toAccountResult(api.approve(accountId))
            // A rejected account is reported as null without any further request.
            AdminAction2.REJECT -> {
                api.reject(accountId)
                return AccountActionResult(null)
            }
            AdminAction2.DELETE -> {
                api.delete(accountId)
                // Fetch again; null once the account is gone.
                return AccountActionResult(fetchAccountOrNull(accountId))
            }
            else -> {}
        }
        // The enum name is lowercased and put into the error message.
        val verb = actionType.name.lowercase()
        throw AdminApiException("The server's admin API doesn't $verb accounts", 0)
        return null
    }

    /**
     * Actions offered for an account, by its state: a suspended account offers unsuspend/delete,
     * a pending one approve/reject, and only local accounts can be warned and disabled.
     */
    override fun getAccounts(account: Account2): List<AdminAction2> {
        // A suspended local account whose approved field is null is offered nothing; any other
        // suspended account is offered unsuspend and delete.
        val actions: List<AdminAction2> = if (account.suspended) {
            if (account.isLocal() &&
                account.approved == null
            ) {
                emptyList()
            } else {
                listOf(AdminAction2.UNSUSPEND, AdminAction2.DELETE)
            }
        } else {
            // Local accounts that aren't approved can't be moderated yet.
            val canAct = !(account.isLocal() && account.approved != true)
            val available = mutableListOf<AdminAction2>()
            if (account.isLocal() && canAct) {
                available.add(AdminAction2.WARN)
                // A disabled field of null counts as not disabled, so DISABLE is offered.
                available.add(if (account.disabled == true) AdminAction2.ENABLE else AdminAction2.DISABLE)
            }
            // Undo actions are offered even when canAct is false. For example, a remote account
            // that is neither sensitized, silenced nor pending gets [SENSITIZE, SILENCE, SUSPEND].
            if (account.sensitized) available.add(AdminAction2.UNSENSITIZE) else if (canAct) available.add(AdminAction2.SENSITIZE)
            if (account.silenced) available.add(AdminAction2.UNSILENCE) else if (canAct) available.add(AdminAction2.SILENCE)
            if (account.isPendingApproval()) {
                available.add(AdminAction2.APPROVE)
                available.add(AdminAction2.REJECT)
            }
            if (canAct) available.add(AdminAction2.SUSPEND)
            available
        }
        // Never offer warn, sensitize, silence, disable or suspend on your own account.
        return if (account.id == myAccountId) actions - ACTIONS else actions
    }

    /** Dialog options for an action on this account; remote accounts never get [ActionError.canDisable]. */
    override fun buildItem(account: Account2, action: AdminAction2): ActionError {
        // The options depend on both the action and the account's origin.
        val options = toGroup(action)
        return if (account.isLocal()) options else options.copy(canDisable = false)
    }

    /** Dialog options for an account action. */
    override fun toGroup(action: AdminAction2): ActionError = when (action) {
        in ACTIONS -> ActionError.DIALOG

        // REJECT and DELETE share the DELETE options; every other non-TYPES action gets SNACKBAR.
        AdminAction2.REJECT, AdminAction2.DELETE -> ActionError.DELETE

        else -> ActionError.SNACKBAR
    }

    companion object {
        /** Page size for counting pending accounts. */
        const val COUNT_PAGE = 100

        /** Page size for listing accounts. */
        private const val PAGE = 40
        /**
         * The body "type" value for each action sent through performAction; its keys also drive
         * the routing, dialog choice and own-account filtering above.
         */
        private val TYPES = mapOf(
            AdminAction2.WARN to "none",
            AdminAction2.SENSITIZE to "sensitive",
            AdminAction2.SILENCE to "silence",
            AdminAction2.DISABLE to "disable",
            AdminAction2.SUSPEND to "suspend",
        )
        private val ACTIONS = TYPES.keys

        /**
         * Used for endpoints that return the changed account, so no second fetch is needed.
         */
        fun toAccountResult(adminAccount: ApiAccount) = AccountActionResult(ApiMapper.toAccount(adminAccount))
    }

    // Counts pending local accounts on the first page and tells whether more pages follow.
    override suspend fun loadAll(): AdminCount {
        // Only one request is made, so the count never exceeds COUNT_PAGE; 100 items plus a next
        // cursor gives AdminCount(100, true).
        val map = mapOf(
            "origin" to "local",
            "status" to "pending",
        )
        val response = api.listAccounts(map, null, COUNT_PAGE)
        val list = response.items()
        val hasMore = AllPagesFetcher.nextCursor(response, list.size, COUNT_PAGE, list.firstOrNull()?.id) != null
        return AdminCount(list.size, hasMore)
    }

    override suspend fun fetchByName(name: String): Account2 {
        val adminAccount = api.getAccount(name)
        return ApiMapper.toAccount(adminAccount)
    }

    /** Fetches the account after an action, or null when it can't be loaded (e.g. deleted). */
    suspend fun fetchAccountOrNull(name: String) = try {
        fetchByName(name)
    } catch (e: retrofit2.HttpException) {
        null
    } catch (e: IOException) {
        null
    }

    override suspend fun postComment(state: TimelineRequest, maxId: String?): AdminPage? {
        // The admin API only sorts newest first.
        if (state.sort != SortOrder.NEWEST) {
            throw AdminApiException("The server's admin API doesn't sort accounts", 0)
            return null
        }
        val params = mutableMapOf<String, String>()
        val origin = state.origin
        // ANY adds no origin parameter, so both local and remote accounts are listed.
        when (origin) {
            AccountOrigin.LOCAL -> params["origin"] = "local"

            AccountOrigin.REMOTE -> params["origin"] = "remote"

            AccountOrigin.ANY -> {}
        }
        when (state.status) {
            AccountScope.ACTIVE -> params["status"] = "active"
            AccountScope.DISABLED -> params["status"] = "disabled"
            AccountScope.SILENCED -> params["status"] = "silenced"
            AccountScope.SUSPENDED -> params["status"] = "suspended"
            AccountScope.SENSITIZED -> params["status"] = "sensitized"
            AccountScope.PENDING -> params["status"] = "pending"
            // Staff is filtered through the permissions parameter, not through status.
            AccountScope.STAFF -> params["permissions"] = "staff"
            AccountScope.ALL -> {}
            else -> {
                throw AdminApiException("The server's admin API doesn't list unconfirmed accounts", 0)
                return null
            }
        }
        // A query that is null or blank after trimming adds no search parameter.
        val query = state.query?.trim()
        if (!query.isNullOrEmpty()) {
            when (state.searchType) {
                // "@alice" is sent as "alice".
                SearchField.USERNAME -> params["username"] = query.removePrefix("@")

                SearchField.DISPLAY_NAME -> params["display_name"] = query

                SearchField.EMAIL -> params["email"] = query

                SearchField.IP -> params["ip"] = query

                // "@Host.test/x" becomes "host.test": the leading @, any path and the case are all
                // dropped.
                SearchField.DOMAIN -> params["by_domain"] =
                    query.trim().removePrefix("@").substringBefore('/').lowercase()

                SearchField.ANY -> {
                    val handle = query.removePrefix("@")
                    var at = handle.indexOf('@')
                    if (IpNetwork.Companion.parseCidr(query) != null) {
                        // An IP address or subnet is searched as such.
                        params["ip"] = query
                    } else if (at > 0 && at < handle.length - 1) {
                        params["username"] = handle.substring(0, at)
                        // Moves past the '@' so the domain starts at the next character.
                        at++
                        val domain = handle.substring(at).trim().removePrefix("@").substringBefore('/')
                        // If the domain matches localDomain, ignoring case, it adds origin=local
                        // instead, but never overrides an origin the caller already chose.
                        if (domain.lowercase() != localDomain.lowercase()) {
                            params["by_domain"] = domain.lowercase()
                        } else if (!params.containsKey("origin")) {
                            // An acct on the local domain is searched among local accounts.
                            params["origin"] = "local"
                        }
                    } else {
                        params["username"] = handle.removeSuffix("@")
                    }
                }
            }
        }
        val sinceId = state.sinceId
        if (sinceId != null) params["since_id"] = sinceId
        val builtParams = params.toMap()
        // maxId is the paging cursor, and each page asks for PAGE (40) accounts.
        val response = api.listAccounts(builtParams, maxId, PAGE)
        val list = response.items()
        val accounts = list
            .map(ApiMapper::toAccount)
            .filter {
                // Disabled accounts are dropped on this side when listing ACTIVE ones, so a page
                // may hold fewer than 40 items.
                val disabledActiveDiff = state.status == AccountScope.ACTIVE && it.disabled == true
                !disabledActiveDiff
            }
        // The next cursor is based on the unfiltered list size, so filtering out disabled accounts
        // does not end paging early.
        return AdminPage(accounts, AllPagesFetcher.nextCursor(response, list.size, PAGE, list.firstOrNull()?.id))
    }
}
