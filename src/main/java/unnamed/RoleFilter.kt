package unnamed

/**
 * The role members' add dialog's account search (no file held it; RemoteStore.search makes it): the
 * query, whether it is being looked up, the accounts found and the error it failed with.
 */
data class RoleFilter(
    @JvmField val query: String,
    @JvmField val loading: Boolean,
    @JvmField val accounts: List<Account2>,
    @JvmField val error: ReportError?,
)
