/*
 * Produces account sets into a ProducerScope in an endless loop. Each round waits for the source
 * to be ready, then fetches, stores and sends a set, and clears the cached state if the fetch
 * fails. Between rounds it either waits for a trigger forwarded from cacheKey or, when an interval
 * is set, waits for the rest of that interval or an earlier trigger. A null result from that timed
 * wait, which includes a timeout, forces a refresh on the next fetch.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class TimedRetryJob(
    private val source: TimedSetSource,
    private val interval: Long?,
    private val cacheKey: AccessBlocksService,
    private val rateLimiter: RateLimitKey,
    private val entity: Long
) : suspend (ProducerScope<Set<*>>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<Set<*>>) {
        val state = source.state
        // CONFLATED keeps at most one pending trigger, so many triggers during one fetch cause
        // only one extra round.
        val trigger = Channel<Unit>(Channel.CONFLATED)
        scope.launch(start = CoroutineStart.UNDISPATCHED, block = TriggerForwarder(cacheKey, trigger, null, 1))
        var forceRefresh = false
        while (true) {
            source.awaitReady()
            // Drops a trigger that arrived before this fetch, because the fetch already covers it.
            trigger.tryReceive()
            val result: Result<Set<*>> = try {
                Result.success(source.fetchAndStore(rateLimiter, forceRefresh, entity) as Set<*>)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.onSuccess { scope.send(it) }
            if (result.exceptionOrNull() != null) {
                state.set(CacheState(null))
            }
            val interval = interval
            if (interval == null) {
                source.awaitTrigger(trigger)
                forceRefresh = false
            } else {
                // Wait only for what is left of the interval since the last fetch for this key
                val lastFetched = state.get().entry
                    ?.takeIf { (it.key as AccountSetKey).accountId == rateLimiter.id }
                    ?.time
                // Example: interval 60000, last fetch at 100000 and now 130000 leave 30000 to
                // wait. A fetch older than the interval gives 0, and a clock behind the fetch is
                // capped at 60000.
                val timeout = if (lastFetched != null) {
                    (interval + lastFetched - (source.clock.now() as Number).toLong()).coerceIn(0L, interval)
                } else {
                    interval
                }
                val triggered = withTimeoutOrNull(timeout, TriggerWait(17, null, source, trigger))
                forceRefresh = triggered == null
            }
        }
    }
}
