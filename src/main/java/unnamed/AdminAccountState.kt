package unnamed

/**
 * What the moderation screen (ModerationViewModel2) holds of the account it shows: whether it is
 * still loading or refreshing, the account, the server family, the admin session's name and role,
 * the actions the role may take, the account's reports and roles, what the role may change (tags,
 * state, posts, address blocks), its web page, the blocked addresses, and the sign-up queue with
 * its selected entry ([canExpire]: a sign-up was decided here, so the screen goes on through the queue). [completedAction] is the
 * action that left no account behind; [other16] is a slot no caller sets. DispatchContinuation's kind 0 carries it.
 */
data class AdminAccountState(
    @JvmField val loading: Boolean = true,
    @JvmField val refreshing: Boolean = false,
    @JvmField val account: Account2? = null,
    @JvmField val completedAction: AdminAction? = null,
    @JvmField val serverInfo: ApiType? = null,
    @JvmField val sessionName: String? = null,
    @JvmField val role: AdminPermissions? = null,
    @JvmField val actions: List<*>? = null,
    @JvmField val reports: AccountReportsState? = null,
    @JvmField val roles: AccountRoles? = null,
    @JvmField val canManageTags: Boolean = false,
    @JvmField val tagOptions: List<*>? = null,
    @JvmField val canManageState: Boolean = false,
    @JvmField val canViewPosts: Boolean = false,
    @JvmField val isActiveAccount: Boolean = false,
    @JvmField val remoteUrl: String? = null,
    @JvmField val other16: Any? = null,
    @JvmField val ipBlocks: List<*>? = null,
    @JvmField val canBlockIps: Boolean = false,
    @JvmField val canViewAccounts: Boolean = false,
    @JvmField val canExpire: Boolean = false,
    @JvmField val selectedTag: String? = null,
    @JvmField val pendingUsers: List<String> = emptyList(),
) {
    companion object {
        /** A copy of [s]: each field whose bit (1 shl its place) is set in [keep] keeps [s]'s value, the others take the one given. */
        @JvmStatic
        fun copy(
            s: AdminAccountState, loading: Boolean, refreshing: Boolean, account: Account2?, completedAction: AdminAction?,
            serverInfo: ApiType?, sessionName: String?, role: AdminPermissions?, actions: List<*>?,
            reports: AccountReportsState?, roles: AccountRoles?, canManageTags: Boolean, tagOptions: List<*>?,
            canManageState: Boolean, canViewPosts: Boolean, isActiveAccount: Boolean, remoteUrl: String?,
            other16: Any?, ipBlocks: List<*>?, canBlockIps: Boolean, canViewAccounts: Boolean, canExpire: Boolean,
            selectedTag: String?, pendingUsers: List<String>?, keep: Int,
        ): AdminAccountState {
            fun k(place: Int) = keep and (1 shl place) != 0
            return AdminAccountState(
                if (k(0)) s.loading else loading,
                if (k(1)) s.refreshing else refreshing,
                if (k(2)) s.account else account,
                if (k(3)) s.completedAction else completedAction,
                if (k(4)) s.serverInfo else serverInfo,
                if (k(5)) s.sessionName else sessionName,
                if (k(6)) s.role else role,
                if (k(7)) s.actions else actions,
                if (k(8)) s.reports else reports,
                if (k(9)) s.roles else roles,
                if (k(10)) s.canManageTags else canManageTags,
                if (k(11)) s.tagOptions else tagOptions,
                if (k(12)) s.canManageState else canManageState,
                if (k(13)) s.canViewPosts else canViewPosts,
                if (k(14)) s.isActiveAccount else isActiveAccount,
                if (k(15)) s.remoteUrl else remoteUrl,
                if (k(16)) s.other16 else other16,
                if (k(17)) s.ipBlocks else ipBlocks,
                if (k(18)) s.canBlockIps else canBlockIps,
                if (k(19)) s.canViewAccounts else canViewAccounts,
                if (k(20)) s.canExpire else canExpire,
                if (k(21)) s.selectedTag else selectedTag,
                if (k(22)) s.pendingUsers else pendingUsers.orEmpty(),
            )
        }
    }
}

/** What the moderation screen holds of the account's reports (DispatchContinuation's other kind carries it). */
interface ReportState
