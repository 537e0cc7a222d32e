/*
 * Moves an account's server-side notifications read marker forward to lastNotificationId, running
 * calls one at a time per account through a shared mutex map.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex

abstract class NotificationFetchHelper {
    companion object {
        @JvmField
        val accountLocks = ConcurrentHashMap<Long, Mutex>()

        @JvmStatic
        suspend fun fetchNotifications(
            service: ApiService,
            account: Account,
            lastNotificationId: String
        ) {
            // One mutex per account id, created once; same-account calls queue while different
            // accounts proceed in parallel.
            val lock = accountLocks.computeIfAbsent(account.id) { Mutex() }
            lock.lock()
            try {
                val authHeader = "Bearer ${account.accessToken}"
                val instance = account.domain
                // A missing marker or lastReadId becomes empty, which always allows the update.
                val lastMarkerId = service.getMarkers(
                        authHeader,
                        instance,
                        listOf("notifications")
                    )["notifications"]?.lastReadId.orEmpty()

                // Only move the marker forward
                if (lastMarkerId.isEmpty() || DiffCallback2.isLessThan(lastMarkerId, lastNotificationId)) {
                    service.updateMarkers(authHeader, instance, lastNotificationId)
                }
            } finally {
                // Releasing in finally keeps a thrown request from locking this account forever.
                lock.unlock()
            }
        }
    }
}
