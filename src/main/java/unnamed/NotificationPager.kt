package unnamed

import com.fenbevex.tusky.entity.Notification
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class NotificationPager(
    private val api: AppContext,
    val accounts: AccountManager,
    @JvmField val tokens: ContextProvider,
    @JvmField val cache: EventHub,
    private val settings: NotificationFilter2,
    private val dispatcher: ServerSoftwareLookup,
    private val mapper: ActionLambda,
    val database: NotificationRecoveryStore,
    private val clock: TimeProvider
) {
    /** Told of each notification fetchNotifications hands on (NotificationDispatchAction), when set. */
    @JvmField
    var listener: NotificationListener? = null

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /** Returns the server's notification read marker, or null if it could not be fetched. */
    suspend fun fetchMarker(account: Account, authHeader: String): ReadMarker? {
        // Cancellation is rethrown so the coroutine still stops; any other failure becomes a null
        // marker instead of an error.
        val result = try {
            val markers = api.getMarkers(authHeader, account.domain, listOf("notifications"))
            val marker = markers["notifications"]
            marker.toString()
            Result.success(marker)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure<ReadMarker?>(e)
        }
        return result.getOrNull()
    }

    /**
     * Pages through the notifications newer than the read marker and returns them
     * together with the newest notification id seen.
     */
    suspend fun fetchNewNotifications(account: Account, localMarkerId: String): Pair<List<Notification>, String> {
        val authHeader = String.format("Bearer %s", account.accessToken)
        val marker = fetchMarker(account, authHeader)

        var newestId = localMarkerId
        // Start from whichever of the local and server markers is newer, so nothing already read
        // is collected again.
        if (marker != null && newestId.isLessThan(marker.lastReadId)) {
            newestId = marker.lastReadId
        }
        account.fullName

        val types = Notification.Type.b(dispatcher(account.domain)).map { it.presentation }

        // Keyed by id, so a notification that appears on two overlapping pages is kept once.
        val notifications = LinkedHashMap<String, Notification>()
        // Only notifications newer than this id are collected
        val markerId = newestId
        var maxId: String? = null
        while (true) {
            // Taken before the request, so stored rows carry the time their page was asked for.
            val timestamp = clock.source.currentTimeMillis()
            val previousMaxId = maxId
            val page = if (maxId == null) {
                api.getNotifications(authHeader, account.domain, markerId, types)
            } else {
                api.getNotificationsBefore(authHeader, account.domain, maxId, markerId, 40, NotificationQuery.DEFAULT, true, types)
            }
            if (page.isEmpty()) {
                break
            }
            // The whole page is stored, including entries at or below the marker that are left out
            // of the result.
            withContext(StorageContext) {
                database.save(account, page, timestamp)
            }

            // The page is not assumed to be ordered, so the oldest id is found by scanning it.
            var oldestId = page.first().id
            for (notification in page) {
                val id = notification.id
                if (id.isLessThan(oldestId)) {
                    oldestId = id
                }
                if (newestId.isLessThan(id)) {
                    newestId = id
                }
                if (markerId.isLessThan(id)) {
                    notifications[id] = notification
                }
            }

            // Stop once the page reaches back to the marker
            if (markerId == "0" || !markerId.isLessThan(oldestId)) {
                break
            }
            // If the oldest id did not move below the previous cursor, the server repeated itself,
            // and looping again would never end.
            if (previousMaxId != null && !oldestId.isLessThan(previousMaxId)) {
                throw IllegalStateException("Notification pagination did not advance")
            }
            // The next request asks for entries older than this page, 40 at a time.
            maxId = oldestId
        }

        // Sorted by id, compared as numbers. The paired id is never older than localMarkerId.
        return notifications.values.sortedWith(Comparator { a, b ->
            when {
                a.id.isLessThan(b.id) -> -1
                b.id.isLessThan(a.id) -> 1
                else -> 0
            }
        }) to newestId
    }

    /**
     * Fetches the account's notifications newer than the last one it showed and hands on those the
     * stream has not (NotificationDispatchAction: those the account's filters pass become system
     * notifications, only the first may sound when [alert]), then moves the account's last id to the
     * newest.
     */
    suspend fun fetchNotifications(account: Account, alert: Boolean) {
        val handedOn = database.handedOn(account)
        val (notifications, newestId) = fetchNewNotifications(account, account.lastNotificationId)
        val shown = settings.filterNotifications(account, notifications).mapTo(HashSet()) { it.id }
        val first = BooleanWrapper()
        first.value = alert
        for (notification in notifications) {
            if (notification.id in handedOn) continue
            val action = NotificationDispatchAction(shown, notification, this, account, first, null)
            suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(it) }
        }
        account.lastNotificationId = newestId
        accounts.saveAccount(account)
    }

    /**
     * [fetchNewNotifications] from the account's last shown id, as SuspendStep re-enters it: a
     * resumed call (its label's sign bit set) gives back the result the step received.
     */
    fun requestNotifications(account: Account?, completion: Continuation<Any?>, localMarkerId: String?): Any? {
        if (completion is SuspendStep && completion.state and Int.MIN_VALUE != 0) {
            completion.state -= Int.MIN_VALUE
            ResultKt.throwOnFailure(completion.result)
            return completion.result
        }
        val owner = checkNotNull(account)
        val step = SuspendStep(this, completion)
        return (suspend { fetchNewNotifications(owner, localMarkerId ?: owner.lastNotificationId) }).startCoroutineUninterceptedOrReturn(step)
    }
}

/** Server ids compare as numbers (a longer id is the newer one), as DiffCallback2 compares them. */
fun String.isLessThan(other: String): Boolean = DiffCallback2.isLessThan(this, other)

/** Where NotificationPager writes the pages it fetched: off the main thread, on the IO threads. */
val StorageContext: kotlin.coroutines.CoroutineContext = Dispatchers.IO
