package unnamed

/**
 * What an account's server offers, as TranslationManager asks it: the server's instance information
 * (its translation API among it), the one InstanceInfoRepository last loaded for the account's
 * domain, else loaded now.
 */
class FeatureFlags(private val accounts: AccountManager, private val instances: InstanceInfoRepository) {
    /** For [account]; [client], the API that speaks for it, is not needed (the repository loads by domain). */
    suspend fun getFlags(account: Account, client: AppContext): InstanceInfo2 = flagsOf(account.domain)

    /** For the active account. */
    suspend fun getFlags(): InstanceInfo2 = flagsOf(checkNotNull(accounts.activeAccount).domain)

    /** The active account's, as the repository last loaded it; null before it loaded one (the translate menu's, AppUtils3). */
    fun getCachedInstanceInfo(): InstanceInfo2? = accounts.activeAccount?.let { instances.loaded[it.domain] }

    /** The active account's server's instance information, as the outcome of loading it (SearchResultsViewModel.awaitStatusValue). */
    fun statusFlow(): kotlinx.coroutines.flow.Flow<Outcome> = kotlinx.coroutines.flow.flow { emit(outcomeOf { getFlags() }) }

    private suspend fun flagsOf(domain: String) = instances.loaded[domain] ?: instances.loadInstanceInfo(domain)

    companion object {
        /** Following or muting a single conversation's notifications (Mitra's). */
        @JvmField val TRACK_CONVERSATIONS = Capability.TRACK_CONVERSATIONS

        /** The flag key of no account in particular. */
        @JvmField val DEFAULT_FLAG: FlagType = FlagType.NONE
    }
}
