/*
 * Tracks one keyed lookup. Constructing it starts an async task in the cache's scope and attaches
 * a completion handler, so the lookup is already running before any caller touches the instance.
 * fetchResult reads this key's entry from the current session.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class DeferredResultHolder(
    val cache: PreviewLookups,
    val account: Account,
    val key: String,
    val instance: String?,
) {
    var count: Int = 0

    var completed: Boolean = false

    val signal: PendingState = PendingState()

    /** The lookup's outcome for those awaiting it; a failed lookup completes it with null (DeferredNullCompletion). */
    @JvmField
    val result: CompletableDeferred<Any?> = CompletableDeferred()

    val deferred: Deferred<Any?>

    init {
        // The handler is attached right after launch and before deferred is assigned. A task that
        // finishes at once still runs it.
        val task = cache.scope.async(block = HolderTask(13.toByte(), null, this, cache))
        task.invokeOnCompletion(HolderCompletion(this, 11.toByte()))
        this.deferred = task
    }

    suspend fun fetchResult(): TimestampedValue2? {
        // With no session there is nothing to query, so the result is null rather than an error.
        val session = cache.session ?: return null

        // The query runs on the session's dispatcher. A returned entry of any type other than
        // CacheEntry would throw ClassCastException here.
        val entry = withContext(session.dispatcher, SessionQuery(20.toByte(), null, session, key)) as CacheEntry?
        if (entry != null) {
            return TimestampedValue2(entry.value as Card?, entry.time)
        }
        return null
    }
}
