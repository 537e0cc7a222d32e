package unnamed

/**
 * Resolves the users a Misskey note or notification mentions to their ids on the account's server,
 * from the users [cache] holds for it.
 */
class StatusResolver(private val cache: ResultCache, private val account: Account, private val kind: Byte) : MappingContext {
    override fun resolve(username: String, host: String?): String? = cache.findUserId(account.domain, username, host)
}
