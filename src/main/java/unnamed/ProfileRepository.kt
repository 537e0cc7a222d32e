package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow

/** A profile another server's account may stand for, as the signed-in account [accountRowId] ([username]@[domain]) asked for it. */
data class ProfileKey(val accountRowId: Long, val domain: String, val username: String, val remoteId: String)

/** A profile as shown: the account, the signed-in account's relationship with it, whether it is being refreshed and whether a cached copy was there at the start. */
data class ProfileState(
    val account: Account3?,
    val relationship: Relationship?,
    val refreshing: Boolean,
    val cached: Boolean,
)

/** A profile kept for a signed-in account: the account, the relationship and when they were fetched. */
class CachedProfile(val account: Account3, val relationship: Relationship?, val updatedAt: Long)

/** The profiles fetched for each signed-in account (its row id), by the profile's local id. */
class ProfileCache {
    private val entries = HashMap<Pair<Long, String>, CachedProfile>()

    @Synchronized
    fun cacheStatus(accountRowId: Long, accountId: String): CachedProfile? = entries[accountRowId to accountId]

    @Synchronized
    fun store(accountRowId: Long, profile: CachedProfile) {
        entries[accountRowId to profile.account.id] = profile
    }
}

/**
 * The profiles RelationshipLoader shows: a profile named by a remote id (its address or URL, or its
 * id on the account's server) is resolved on the active account's server, kept in [cacheRepository]
 * and fetched again when stale.
 */
class ProfileRepository(val accountManager: AccountManager, private val api: ApiService) {
    val cacheRepository = ProfileCache()

    /** The time the cache's entries are stamped with. */
    val clock: () -> Long = System::currentTimeMillis

    /** The profiles being refreshed, so that two loaders of one profile fetch it once. */
    private val refreshes = HashSet<ProfileKey>()

    /** The local id of the profile [remoteId] names, resolved by the account's server; null when it finds none or fails. */
    suspend fun resolveAccountId(account: Account, remoteId: String): String? = try {
        api.search(remoteId, "accounts", resolve = true, limit = 1).accounts.firstOrNull()?.id
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /**
     * Fetches the profile and the relationship again (resolving [remoteId] first when [resolvedId] is
     * null), keeps them and hands the id to [idState]; [refreshing] is true meanwhile. A failure is
     * told to [onResult] and leaves the cached copy ([cached]) as it is.
     */
    suspend fun refreshProfile(
        cached: CachedProfile?,
        key: ProfileKey,
        onResult: (String) -> Unit,
        idState: MutableStateFlow<String?>,
        refreshing: MutableStateFlow<Boolean>,
        account: Account,
        resolvedId: String?,
        remoteId: String,
    ) {
        synchronized(refreshes) { if (!refreshes.add(key)) return }
        refreshing.value = true
        try {
            val id = resolvedId ?: resolveAccountId(account, remoteId) ?: throw IllegalStateException("No profile for $remoteId")
            val profile = api.account(id)
            val relationship = api.relationships(listOf(id)).firstOrNull { it.id == id } ?: cached?.relationship
            cacheRepository.store(account.id, CachedProfile(profile, relationship, clock()))
            idState.value = id
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onResult(e.message ?: e.toString())
        } finally {
            refreshing.value = false
            synchronized(refreshes) { refreshes.remove(key) }
        }
    }

    /** The profile [id]: its cached copy, else fetched and kept (none while the id is not known, or when the fetch fails). */
    suspend fun loadProfile(account: Account, id: String?): CachedProfile? {
        if (id == null) return null
        cacheRepository.cacheStatus(account.id, id)?.let { return it }
        return try {
            val relationship = api.relationships(listOf(id)).firstOrNull { it.id == id }
            CachedProfile(api.account(id), relationship, clock()).also { cacheRepository.store(account.id, it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /** What the loader shows: the newest cached copy of [profile], whether it is being refreshed and whether a copy was cached at the start. */
    fun buildState(profile: CachedProfile?, refreshing: Boolean, hasCached: Boolean, account: Account): ProfileState {
        val latest = profile?.let { cacheRepository.cacheStatus(account.id, it.account.id) } ?: profile
        return ProfileState(latest?.account, latest?.relationship, refreshing, hasCached)
    }
}
