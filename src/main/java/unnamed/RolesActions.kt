package unnamed

import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * The roles screens' loads and server calls, written out until the first commit's multi-kind classes
 * compile: SuspendTaskContinuation's kind 14 ([load], the roles list), AdminCoroutineLambda's kind 28
 * ([openRole]), the role members' pages
 * ([members]), ItemSyncContinuation's kinds 0 ([assign], fetchRole there) and 2 ([unassign]), and the add
 * dialog's search ([search]). Each runs against the admin account's
 * roles area.
 */
object RolesActions {
    private fun ReadyState.roles(): UserRolesService = backend.getUserRoles() as UserRolesService

    /** The server's roles into the list's state; a failure keeps the roles shown and shows the error. */
    @JvmStatic
    fun load(model: ReloadingViewModel): suspend CoroutineScope.() -> Unit = {
        val outcome = model.fetchAccountState { state -> outcomeOf { state.roles().fetchRoles() } }
        val error = outcome.errorOrNull()
        val current = model.state.value as ReloadingState
        model.stateFlow.value = if (error != null) {
            ReloadingState.withStatus(current, ErrorState(error))
        } else {
            val roles = (outcome as Outcome.Success).value as List<*>
            ReloadingState(roles, Loaded(roles.isEmpty()))
        }
    }

    /** Opens the role [id] once the roles are loaded, if the server lists it. */
    @JvmStatic
    fun openRole(activity: AdminRolesActivity, id: String): suspend CoroutineScope.() -> Unit = {
        val loaded = activity.getViewModel().state.first { (it as ReloadingState).state !is ViewStateIdle } as ReloadingState
        loaded.items.find { (it as ServerRole).id == id }?.let { activity.openRoleMembers(it as ServerRole) }
    }

    /** A member's key in the pager: its account's id. */
    @JvmField
    val key: (Any) -> Any? = { (it as RoleMember).account.id }

    /** A page of [role]'s members after the cursor. */
    @JvmStatic
    fun members(role: ServerRole): suspend (ReadyState, String?) -> Any? = { state, cursor -> state.roles().listRoleUsers(role, cursor) }

    /** Whether the account's roles area gives a role until a time. */
    @JvmStatic
    fun supportsExpiry(state: ReadyState): Boolean = state.roles().supportsRoleExpiry()

    /** The add dialog's accounts for [query] (by user name, the accounts area's first page). */
    suspend fun search(model: RemoteStore, query: String) {
        val outcome = model.fetchAccountState { state ->
            outcomeOf {
                state.backend.getAccounts()!!.postComment(
                    TimelineRequest(AccountOrigin.ANY, AccountScope.ALL, query, SearchField.USERNAME, SortOrder.NEWEST, null), null)
            }
        }
        val error = outcome.errorOrNull()
        @Suppress("UNCHECKED_CAST")
        val found = if (error == null) ((outcome as Outcome.Success).value as AdminPage).items as List<Account2> else emptyList()
        model.searchState.value = RoleFilter(query, false, found, error)
    }

    /** Gives [role] to [account] (until [until] where given); the list is loaded again and the screen told, or the failure is. */
    @JvmStatic
    fun assign(model: RemoteStore, role: ServerRole, account: Account2, until: Date?): suspend () -> Any? = {
        val outcome = model.fetchAccountState { state -> outcomeOf { state.roles().assignRoleUntil(role, account.id, until) } }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.errors.send(error)
        } else {
            model.pageCache.refresh()
            model.added.send(account)
        }
        Unit
    }

    /** Takes [role] from [member]; the row leaves the list, or the failure is told. */
    @JvmStatic
    fun unassign(model: RemoteStore, role: ServerRole, member: RoleMember): suspend () -> Any? = {
        val outcome = model.fetchAccountState { state -> outcomeOf { state.roles().unassignRole(role, member.account.id) } }
        val error = outcome.errorOrNull()
        if (error != null) model.errors.send(error) else model.pageCache.add(member)
        Unit
    }
}
