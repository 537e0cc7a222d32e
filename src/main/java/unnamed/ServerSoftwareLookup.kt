package unnamed

/** The server software of the stored account on a domain (NotificationPager asks which notification types it has). */
class ServerSoftwareLookup(private val accounts: AccountManager) {
    operator fun invoke(domain: String): Software? =
        accounts.getAccounts().firstOrNull { it.domain == domain }?.serverType
}
