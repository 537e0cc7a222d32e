package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The account a set is fetched for (TimedRetryJob's rate-limit key). */
class RateLimitKey(val id: Long)

/** The key a stored set is kept under: the account it was fetched for. */
data class AccountSetKey(val accountId: Long)

/** A stored set, the key it was fetched for and when (epoch milliseconds). */
class CachedSet(val key: Any, val time: Long, val value: Set<*>)

/** What a TimedSetSource holds: its stored set, none before the first fetch or after a failed one. */
class CacheState(val entry: CachedSet?)

/** Tells that an account's access blocks changed: each change asks TimedRetryJob's collectors to read them again. */
class AccessBlocksService {
    val changes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}

/**
 * An account's set (entity [Long] of the fetch) refreshed by TimedRetryJob: a fetch that is not
 * forced reuses the stored set of the same account; one fetch runs at a time.
 */
class TimedSetSource(
    val clock: Clock,
    private val fetch: suspend (accountId: Long, entity: Long) -> Set<*>,
) {
    val state = AtomicReference(CacheState(null))

    private val lock = Mutex()

    /** Returns once no other fetch of this source is running. */
    suspend fun awaitReady() {
        lock.withLock { }
    }

    suspend fun fetchAndStore(key: RateLimitKey, forceRefresh: Boolean, entity: Long): Set<*> = lock.withLock {
        val stored = state.get().entry
        if (!forceRefresh && stored != null && stored.key == AccountSetKey(key.id)) {
            return@withLock stored.value
        }
        val value = fetch(key.id, entity)
        state.set(CacheState(CachedSet(AccountSetKey(key.id), clock.now(), value)))
        value
    }

    suspend fun awaitTrigger(trigger: Channel<Unit>) {
        trigger.receive()
    }
}

/** Hands each change [service] tells of to [trigger] ([kind] 1, the one this class holds). */
class TriggerForwarder(
    private val service: AccessBlocksService,
    private val trigger: Channel<Unit>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.changes.collect { trigger.trySend(Unit) }
    }
}

/** Waits for [trigger] through [source] ([kind] 17, the one this class holds). */
class TriggerWait(
    private val kind: Int,
    completion: Continuation<*>?,
    private val source: TimedSetSource,
    private val trigger: Channel<Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        source.awaitTrigger(trigger)
    }
}
