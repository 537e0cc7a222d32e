/*
 * Caches per-profile admin counts for five minutes and calls fetchIfPermitted only when no fresh
 * entry exists; evict drops one profile so the next call reloads it. Counts are loaded only for
 * the backend fields that the session's permissions allow.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import java.util.concurrent.ConcurrentHashMap

class PermissionCache(
    private val api: StatsRepository,
    val authorizer: Authorizer
) {
    private val clock: () -> Long = { System.currentTimeMillis() }
    private val cache = ConcurrentHashMap<Long, CachedPermission>()

    suspend fun getCached(id: Long): AdminCount? {
        val entry = cache[id]
        if (entry != null) {
            // A negative interval, as when the clock moves back, counts as expired and forces a
            // reload.
            val interval = clock() - entry.timestamp
            // cached results stay valid for five minutes
            if (interval in 0L until 300_000L) {
                return entry.value
            }
        }
        val fetched = fetchIfPermitted(id)
        // Null results are cached too, so a refusal is not fetched again within the five minutes.
        cache[id] = CachedPermission(clock(), fetched)
        return fetched
    }

    suspend fun fetchIfPermitted(profileId: Long): AdminCount? {
        val loaded = api.fetchAccount(profileId)
        if (loaded !is ReadyState) return null
        val authorized = loaded.account
        val capabilities = loaded.capabilities
        if (authorizer.allows(authorized, capabilities)) return null
        val session = loaded.role
        var reports = loaded.backend.reports
        if (reports != null) {
            if (!session.permissions.contains(ModerationPermission.MANAGE_REPORTS)) reports = null
        }
        var access = loaded.backend.accounts
        if (access != null) {
            val view = session.permissions
            // Account counts need both VIEW_USERS and APPROVE_USERS, while reports need only
            // MANAGE_REPORTS.
            if (!view.contains(ModerationPermission.VIEW_USERS) || !view.contains(ModerationPermission.APPROVE_USERS)) access = null
        }
        // With neither count allowed, no count is loaded.
        if (reports == null && access == null) return null
        // ProfileLoadCoroutine receives the pruned fields, where null means that count is not
        // loaded.
        return coroutineScope { ProfileLoadCoroutine(reports, access, this@PermissionCache, loaded).load(this) }
    }

    fun evict(profileId: Long) {
        cache.remove(profileId)
    }
}
