package unnamed

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The role members screen's view model (no file held it; written from AdminRoleMembersActivity and
 * the first commit's members rows): the role (the roles screen's "adminRole" extra), its members a
 * page at a time, the running removals' keys ("unassign " and the account's id) and the removals'
 * failures.
 */
class RemoteStore(savedStateHandle: SavedStateHandle, repository: StatsRepository, authorizer: Authorizer) :
    AdminAccountViewModel(savedStateHandle, repository, authorizer) {
    @JvmField val role: ServerRole? = savedStateHandle.get<ServerRoleData>("adminRole")?.toServerRole()

    @JvmField val pageCache: PageCache = createEventFlow(30, RolesActions.key, RolesActions.members(role ?: NO_ROLE))

    /** The running actions' keys. */
    @JvmField val addFlow: Flow<Set<Any>> = selectedItemIdsFlow

    internal val errors = Channel<ReportError>(Channel.UNLIMITED)
    @JvmField val errorFlow: Flow<ReportError> = errors.receiveAsFlow()

    /** The role the header shows. */
    @JvmField val clickFlow: Flow<ServerRole> = MutableStateFlow(role).filterNotNull()

    /** The account's rights, which decide whether the role's members may be removed here. */
    @JvmField val permissions = statusFlow

    private companion object {
        /** No role to list (the screen then closes before loading). */
        val NO_ROLE = ServerRole("", "", null, null, null, false, false, false, null, false)
    }
}
