/*
 * Moderates user accounts through the server's admin REST API: it pages and searches accounts,
 * decides which admin actions to offer for an account, runs a chosen action and hands back the
 * refreshed account. Search settings become a SearchQuery whose fetchPage builds the users
 * request, and a staff listing merges two role-filtered walks of that list. Most actions end by
 * reloading the account through fetchByName, which first loads the cached tagPolicy flag. That
 * shared flag decides whether silence and sensitize actions are offered, and those actions are
 * carried out as mrf_tag: tag changes.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

/**
 * Account administration through the server's admin API.
 */
class AccountAdminService(
    private val service: AdminRestService,
    private val mapper: AdminMapper,
    private val me: CurrentUser,
    private val instance: FederationRepository
) : AccountFilterPolicy {

    /**
     * Whether the server has the MRF TagPolicy enabled; `null` until it has been loaded.
     */
    @Volatile
    private var tagPolicy: Boolean? = null

    /**
     * A fixed value that does not follow tagPolicy, so it stays true even once the TagPolicy is
     * known to be off.
     */
    val canTag: Boolean = true

    /** The admin API, which PleromaAccountLookupLambda reads the account through. */
    fun getService(): AdminRestService = service

    /** The account's public profile (the client API's, by id or nickname), which PleromaAccountLookupLambda joins to the admin view of it. */
    suspend fun fetchAccountDetails(id: String): Account3? = service.getAccount(id)

    /**
     * Loads the tag policy only if it is still unknown (force = false), so the flag is set before
     * getAccounts reads it; then fetches the admin user by name and converts it with no existing
     * account to merge.
     */
    override suspend fun fetchByName(name: String): Account2? {
        loadTagPolicy(force = false)

        return coroutineScope {
            EntityConverter.convertAccount(service.getUser(name), null)
        }
    }

    /**
     * Takes the account from a bulk response when it is there, which avoids a second request; the
     * found user is merged with the caller's account.account.
     */
    suspend fun findAccountInList(list: PleromaUserList, account: Account2): AccountActionResult {
        // The user's id is compared with the account's id.
        val found = list.users?.firstOrNull { it.id == account.id }
        return if (found != null) {
            AccountActionResult(EntityConverter.convertAccount(found, account.account))
        } else {
            // Not part of the response, so reload the account
            AccountActionResult(fetchByName(account.id))
        }
    }

    /**
     * An empty tag list sends no request, but the account is still reloaded. The tag request names
     * the account by fullName(), while the reload goes by id.
     */
    override suspend fun tagAccounts(account: Account2, tags: List<String>): Account2? {
        if (tags.isNotEmpty()) {
            service.updateUserTags(
                PleromaUserTags(
                    listOf(account.fullName()), tags
                )
            )
        }

        // Retrieve the result for the user
        return fetchByName(account.id)
    }

    /**
     * Mirrors tagAccounts: the delete request is skipped for an empty list, and the reload always
     * happens.
     */
    override suspend fun removeTags(account: Account2, tags: List<String>): Account2? {
        if (tags.isNotEmpty()) {
            service.deleteUserTags(
                PleromaUserTags(
                    listOf(account.fullName()), tags
                )
            )
        }

        return fetchByName(account.id)
    }

    override fun getTags(): List<String> {
        return EntityConverter.getPolicyTags() as List<String>
    }

    /**
     * Returns no actions for a suspended account, an account with an empty id, or the user's own
     * account, so an action for one of these is never offered.
     */
    override fun getAccounts(account: Account2): List<AdminAction> {
        if (account.suspended || account.id.isEmpty() || isOwnAccount(account)) {
            return emptyList()
        }

        // Tag based actions are hidden only once the policy is known to be off
        val tagPolicyOff = tagPolicy == false

        return buildList {
            // A pending account gets only APPROVE and REJECT here; otherwise ENABLE or DISABLE is
            // offered, and a null disabled counts as enabled, giving DISABLE.
            if (account.isPending()) {
                add(AdminAction.APPROVE)
                add(AdminAction.REJECT)
            } else {
                add(if (account.disabled == true) AdminAction.ENABLE else AdminAction.DISABLE)
                if (!tagPolicyOff) {
                    add(if (account.silenced) AdminAction.UNSILENCE else AdminAction.SILENCE)
                    add(if (account.sensitized) AdminAction.UNSENSITIZE else AdminAction.SENSITIZE)
                }
            }

            if (account.isLocal()) {
                // Only an explicit false adds the email actions; a null confirmed adds neither.
                if (account.confirmed == false) {
                    add(AdminAction.CONFIRM_EMAIL)
                    add(AdminAction.RESEND_CONFIRMATION)
                }
                if (!account.isPending()) {
                    add(AdminAction.FORCE_PASSWORD_RESET)
                    add(AdminAction.PASSWORD_RESET_LINK)
                    add(AdminAction.DISABLE_TWO_FACTOR)
                    // Only AccountRoleBadge badges count, and each gives its staff role; a local
                    // account with an admin badge gets REVOKE_ADMIN, and one without any role
                    // badge gets GRANT_ADMIN and GRANT_MODERATOR.
                    val roles = account.badges.orEmpty().mapNotNull { (it as? AccountRoleBadge)?.staff }
                    add(if (roles.contains(StaffRole.ADMIN)) AdminAction.REVOKE_ADMIN else AdminAction.GRANT_ADMIN)
                    add(if (roles.contains(StaffRole.MODERATOR)) AdminAction.REVOKE_MODERATOR else AdminAction.GRANT_MODERATOR)
                }
            }

            // DELETE is offered for every non-pending account; a pending one is removed through
            // REJECT instead.
            if (!account.isPending()) {
                add(AdminAction.DELETE)
            }
        }
    }

    override suspend fun fetchAccounts(account: Account2, request: AccountActionRequest): AccountActionResult {
        // Guarded here as well as in getAccounts, so a direct call for the user's own account
        // throws before any request is made.
        if (isOwnAccount(account)) {
            throw UnsupportedOperationException("The server's admin API doesn't act on the user's own account")
        }

        val id = account.id
        // Bulk endpoints take a list of names; this one-element list holds the account's
        // fullName().
        val nickname = PleromaNickname(listOf(account.fullName()))

        return when (request.action) {
            AdminAction.GRANT_ADMIN -> updateRole(account, "admin", true)
            AdminAction.REVOKE_ADMIN -> updateRole(account, "admin", false)
            AdminAction.GRANT_MODERATOR -> updateRole(account, "moderator", true)
            AdminAction.REVOKE_MODERATOR -> updateRole(account, "moderator", false)
            AdminAction.SENSITIZE -> setTag(account, "mrf_tag:media-force-nsfw", true)
            AdminAction.UNSENSITIZE -> setTag(account, "mrf_tag:media-force-nsfw", false)
            AdminAction.SILENCE -> setTag(account, "mrf_tag:sandbox", true)
            AdminAction.UNSILENCE -> setTag(account, "mrf_tag:sandbox", false)
            // Enable, disable and approve read the changed user from the response list, and reload
            // the account only when it is missing.
            AdminAction.ENABLE -> {
                val result = service.activateUsers(nickname)
                findAccountInList(result, account)
            }
            AdminAction.DISABLE -> {
                val result = service.deactivateUsers(nickname)
                findAccountInList(result, account)
            }
            AdminAction.APPROVE -> {
                val result = service.approveUsers(nickname)
                findAccountInList(result, account)
            }
            // The server's nickname is looked up first, with fullName() as the fallback; the
            // result holds no account because the user has been deleted.
            AdminAction.REJECT -> {
                val user = service.getUser(id)
                service.deleteUsers(PleromaNickname(listOf(user.nickname ?: account.fullName())))
                AccountActionResult(null)
            }
            AdminAction.CONFIRM_EMAIL -> {
                // The response is closed without being read, and the account is then reloaded to
                // show the confirmed state.
                service.confirmUserEmail(nickname).close()
                AccountActionResult(fetchByName(id))
            }
            AdminAction.RESEND_CONFIRMATION -> {
                val result = service.resendConfirmationEmail(nickname)
                result.close()

                AccountActionResult(fetchByName(id))
            }
            AdminAction.FORCE_PASSWORD_RESET -> {
                service.forcePasswordReset(nickname)
                AccountActionResult(fetchByName(id))
            }
            AdminAction.DELETE -> {
                val user = service.getUser(id)
                service.deleteUsers(PleromaNickname(listOf(user.nickname ?: account.fullName())))
                AccountActionResult(null)
            }
            AdminAction.PASSWORD_RESET_LINK -> {
                // Only local accounts reach this branch from getAccounts, and this check also
                // rejects a direct call for a remote account. The result carries the converted
                // user and the link's temporaryPassword.
                if (account.isLocal()) {
                    val user = service.getUser(id)
                    val link = service.resetUserPassword(user.nickname ?: account.fullName())
                    AccountActionResult(
                        EntityConverter.convertAccount(user, null),
                        null, link.temporaryPassword, 2
                    )
                } else {
                    throw UnsupportedOperationException("The server's admin API doesn't reset the passwords of remote users")
                }
            }
            AdminAction.DISABLE_TWO_FACTOR -> {
                service.disableUserMfa(MfaDisableRequest(account.fullName())).close()
                AccountActionResult(fetchByName(id))
            }
            else -> {
                throw UnsupportedOperationException("The server's admin API doesn't ${request.action} accounts")
            }
        }
    }

    /**
     * Skips all work when the flag is known and force is false. If the parsed policies list is
     * null, the flag keeps its old value.
     */
    suspend fun loadTagPolicy(force: Boolean) {
        if (force || tagPolicy == null) {
            try {
                val response = instance.getCachedOrRefresh(false)
                val parse = FederationViewModel.Companion.parse(response)
                val policies = parse.policies

                if (policies != null) {
                    tagPolicy = policies.any { it == "TagPolicy" }
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                // The policy stays unknown until a later load succeeds
            }
        }
    }

    /**
     * Asks for local accounts awaiting approval. The count is the server's reported total when
     * there is one, otherwise the size of the returned list, and the flag is true only when the
     * total was missing. For example, count 12 gives AdminCount(12, false), and a null count with
     * one user gives (1, true).
     */
    override suspend fun loadAll(): AdminCount {
        // A single item page is enough, only the reported total is needed
        val response = service.getUsers(
            null, null, null, "local,need_approval", null,
            1, 1
        )

        val filtered = response.count ?: (response.users ?: emptyList()).size
        return AdminCount(filtered, response.count == null)
    }

    /**
     * Every action needs its own permission; REJECT also needs DELETE_USERS, and the four tag
     * actions also need MANAGE_USER_TAGS. When there is no extra privilege, the elvis gives true;
     * when there is one, contains returns a non-null Boolean, so the elvis never replaces it.
     */
    override fun matchesFilter(permissions: AdminPermissions, action: AdminAction): Boolean {
        // Some actions need a second privilege besides their own
        val extraPrivilege = when (action) {
            AdminAction.REJECT -> ModerationPermission.DELETE_USERS
            AdminAction.SILENCE, AdminAction.UNSILENCE,
            AdminAction.SENSITIZE, AdminAction.UNSENSITIZE -> ModerationPermission.MANAGE_USER_TAGS
            else -> null
        }
        return permissions.permissions.contains(action.permission) &&
                extraPrivilege
                    ?.let { permissions.permissions.contains(it) }
                    ?: true
    }

    /**
     * Every action other than DELETE and REJECT maps to 63.
     */
    override fun toGroup(action: AdminAction): ActionError {
        // Bit flags: deleting and rejecting leave out the 16 bit
        return when (action) {
            AdminAction.DELETE, AdminAction.REJECT -> ActionError(47)
            else -> ActionError(63)
        }
    }

    /**
     * A null before marks a first page, and on a first page the tag policy is reloaded even when
     * it is already known. Later pages keep the cached value.
     */
    override suspend fun postComment(state: AccountFilterState, before: String?): AdminPage {
        loadTagPolicy(before == null)

        val status = state.status
        // Whitespace is trimmed, and a blank query becomes null, so no text search is sent.
        val query = state.query?.trim()?.takeIf { it.isNotEmpty() }

        val origin = state.origin

        val filtersMap = mutableListOf<String>()
        when (origin) {
            AccountOrigin.ANY -> {} // NO-OP
            AccountOrigin.LOCAL -> filtersMap.add("local")
            AccountOrigin.REMOTE -> filtersMap.add("external")
        }

        // Status filters add a server filter name, while SILENCED and SENSITIZED search by MRF tag
        // instead. SUSPENDED throws after the tag policy load but before any users request.
        val tags = when (status) {
            AccountStatusFilter.ALL -> null
            AccountStatusFilter.ACTIVE -> {
                filtersMap.add("active")
                null
            }
            AccountStatusFilter.PENDING -> {
                filtersMap.add("need_approval")
                null
            }
            AccountStatusFilter.UNCONFIRMED -> {
                filtersMap.add("unconfirmed")
                null
            }
            AccountStatusFilter.DISABLED -> {
                filtersMap.add("deactivated")
                null
            }
            AccountStatusFilter.SUSPENDED -> {
                throw UnsupportedOperationException("The server's admin API doesn't suspend accounts")
            }
            AccountStatusFilter.SILENCED -> {
                listOf("mrf_tag:sandbox")
            }
            AccountStatusFilter.SENSITIZED -> {
                listOf("mrf_tag:media-force-nsfw")
            }
            AccountStatusFilter.STAFF -> null // Will be handled by `searchStaff()`
        }

        // ANY and USERNAME build the same query; DISPLAY_NAME and EMAIL move the text into the
        // name or email field.
        val searchQuery = when (state.searchType) {
            AccountSearchType.ANY -> {
                SearchQuery(
                    query = query,
                    name = null,
                    email = null,
                    filters = filtersMap,
                    tags = tags
                )
            }
            AccountSearchType.USERNAME -> {
                SearchQuery(
                    query = query,
                    name = null,
                    email = null,
                    filters = filtersMap,
                    tags = tags
                )
            }
            AccountSearchType.DISPLAY_NAME -> {
                SearchQuery(
                    query = null,
                    name = query,
                    email = null,
                    filters = filtersMap,
                    tags = tags
                )
            }
            AccountSearchType.EMAIL -> {
                SearchQuery(
                    query = null,
                    name = null,
                    email = query,
                    filters = filtersMap,
                    tags = tags
                )
            }
            AccountSearchType.IP -> {
                throw UnsupportedOperationException("The server's admin API doesn't search accounts by IP")
            }
            AccountSearchType.DOMAIN -> {
                // Adds a single leading @ to the domain, so "example.org" and "@example.org" both
                // become "@example.org". The "external" filter is appended, and fetchPage drops it
                // if origin REMOTE already added it.
                val search = query?.run {
                    val substring = "@" + removePrefix("@")
                    substring
                }

                SearchQuery(
                    query = search,
                    name = null,
                    email = null,
                    filters = filtersMap + "external",
                    tags = tags
                )
            }
        }

        if (status == AccountStatusFilter.STAFF) {
            return searchStaff(searchQuery)
        } else {
            // before is the page number as text; a null or non-numeric value starts at page 1.
            val page = before?.let { it.toIntOrNull() } ?: 1
            val result = searchQuery.fetchPage(service, searchQuery.filters, page, PAGE_SIZE)

            val users = result.users ?: emptyList()
            val total = result.count
            // With a total: on page 2, 2 × 40 = 80 < 85 means more results exist. Without a total,
            // a full page of 40 is taken to mean there may be more.
            val hasMore = if (total != null) {
                page * PAGE_SIZE < total
            } else {
                users.size >= PAGE_SIZE
            }

            // The next cursor is page + 1, for example "3" after page 2, and it is withheld when
            // the page came back empty, so paging cannot run on forever.
            return AdminPage(
                users.mapNotNull { EntityConverter.convertAccount(it, null) },
                if (hasMore && users.isNotEmpty()) {
                    // If I have more results to fetch, I can simply
                    // increase the page number.
                    (page + 1).toString()
                } else null,
                total
            )
        }
    }

    /**
     * Walks pages 1 to 20 at 100 per page, which caps each role at 2,000 users. With a count of
     * 150, page 1 returns 100 and the loop goes on; page 2 returns 50, which is short, and the
     * loop stops.
     */
    private suspend fun collectPages(base: SearchQuery, filters: List<String>): List<PleromaAdminUser> {
        val accumulated = mutableListOf<PleromaAdminUser>()
        for (page in 1..MAX_STAFF_PAGES) {
            val response = base.fetchPage(service, filters, page, STAFF_PAGE_SIZE)
            val batch = response.users ?: emptyList()
            accumulated += batch
            // A short page means there aren't any more matches
            if (batch.size < STAFF_PAGE_SIZE || accumulated.size >= (response.count ?: Int.MAX_VALUE)) {
                break
            }
        }
        return accumulated
    }

    suspend fun searchStaff(base: SearchQuery): AdminPage {
        // Admins and moderators are fetched separately and joined, and distinctBy id drops anyone
        // holding both roles. Sorting by nickname, then id, gives a stable order. The whole list
        // is one page, so there is no next cursor, and the total is the number of converted
        // accounts.
        val staff = (collectPages(base, base.filters + "is_admin") + collectPages(base, base.filters + "is_moderator"))
            .distinctBy { it.id }
            .sortedWith(
                compareBy<PleromaAdminUser> { it.nickname }
                    .thenBy { it.id }
            )
            .mapNotNull { EntityConverter.convertAccount(it, null) }

        return AdminPage(
            staff,
            null,
            staff.size
        )
    }

    /**
     * The account counts as the user's own if the names match, or if it is local, its host
     * equals the user's host and its name matches the user's, ignoring case.
     */
    private fun isOwnAccount(account: Account2): Boolean {
        // The exact id match covers remote forms; the second test compares local accounts without
        // regard to case.
        return account.id == me.accountId ||
                (account.isLocal() && account.domain.equals(me.domain, true) &&
                        account.id.equals(me.accountId, true))
    }

    /**
     * The role string is passed as the permission group name, and the response is closed unread.
     * The account is then reloaded so its badges show the change.
     */
    suspend fun updateRole(account: Account2, role: String, grant: Boolean): AccountActionResult {
        val nickname = PleromaNickname(listOf(account.fullName()))
        if (grant) {
            service.addPermissionGroup(role, nickname).close()
        } else {
            service.removePermissionGroup(role, nickname).close()
        }
        return AccountActionResult(fetchByName(account.id))
    }

    // Adds or removes a single MRF tag
    suspend fun setTag(account: Account2, tag: String, add: Boolean): AccountActionResult {
        // The list always holds one tag, so the add or delete request is always sent before the
        // reload.
        val updated = if (add) tagAccounts(account, listOf(tag)) else removeTags(account, listOf(tag))
        return AccountActionResult(updated)
    }

    companion object {
        /** How many users to ask for per page when walking the staff list */
        const val STAFF_PAGE_SIZE = 100

        /** Page size of the general users list */
        const val PAGE_SIZE = 40

        /** The most pages walked for each staff role */
        const val MAX_STAFF_PAGES = 20
    }

    /**
     * Holds the text fields and tags of one users search. Callers pass the filters to fetchPage
     * separately, so searchStaff can add role filters to a copy of them.
     */
    class SearchQuery(
        private val query: String?,
        private val name: String?,
        private val email: String?,
        val filters: List<String>,
        private val tags: List<String>?
    ) {
        override fun toString(): String {
            return "Search(" +
                    "query=$query" +
                    ", name=$name" +
                    ", email=$email" +
                    ", filters=$filters" +
                    ", tags=$tags" +
                    ")"
        }

        /**
         * Equality and hashCode both cover all five fields, so two queries with the same settings
         * are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchQuery) return false

            if (query != other.query) return false
            if (name != other.name) return false
            if (email != other.email) return false
            if (filters != other.filters) return false
            if (tags != other.tags) return false
            return true
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + (name?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + filters.hashCode()
            result = 31 * result + (tags?.hashCode() ?: 0)
            return result
        }

        /**
         * Uses the filters argument and not the stored ones. Duplicates are removed before
         * joining, so ["external", "external"] is sent as "external", and an empty list is sent as
         * null.
         */
        suspend fun fetchPage(
            service: AdminRestService,
            filters: List<String>,
            page: Int,
            pageSize: Int
        ): PleromaUsers {
            return service.getUsers(
                query,
                name,
                email,
                filters
                    .distinct()
                    .joinToString(",")
                    .run {
                        // Send 'null' if there are no filters to send
                        if (isEmpty()) null else this
                    },
                tags,
                page,
                pageSize
            )
        }
    }

    override fun getFilters(): AccountFilters = filters

    /**
     * Leaves out SUSPENDED and IP search, which postComment rejects with
     * UnsupportedOperationException.
     */
    private val filters = AccountFilters(
        origins = setOf(AccountOrigin.ANY, AccountOrigin.LOCAL, AccountOrigin.REMOTE),
        statuses = setOf(
            AccountStatusFilter.ALL, AccountStatusFilter.ACTIVE, AccountStatusFilter.PENDING,
            AccountStatusFilter.UNCONFIRMED, AccountStatusFilter.DISABLED, AccountStatusFilter.SILENCED,
            AccountStatusFilter.SENSITIZED, AccountStatusFilter.STAFF
        ),
        searchTypes = setOf(
            AccountSearchType.ANY, AccountSearchType.USERNAME, AccountSearchType.DISPLAY_NAME,
            AccountSearchType.EMAIL, AccountSearchType.DOMAIN
        ),
        sorts = setOf(AccountSort.NEWEST) // Only the newest-first order is offered
    )

}
