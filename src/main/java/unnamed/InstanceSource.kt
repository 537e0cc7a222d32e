package unnamed

/**
 * What updating one of the active account's lists needs: the server, the cached lists and the
 * account whose lists they are.
 */
class InstanceSource(
    val apiService: ApiService,
    val membershipManager: ListMembershipManager,
    val config: Config,
) {
    /** The account whose cached lists an update rewrites. */
    class Config(val accountId: Long)
}
