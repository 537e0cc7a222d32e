/*
 * Keeps word filters per account, keyed by a lowercased host plus a user id, and tells which
 * filter words a note matches. cacheFilter stores a FilterListBuilder built from a JSON array.
 * filterStatus only reads that cache and finds nothing until an entry is stored. fetchWithBackoff
 * runs a caller-supplied fetch one at a time per account, skips it once filters are cached, and
 * after failures waits an interval that doubles with each failure, measured with the clock field.
 */
package unnamed

import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import com.google.gson.JsonArray

public object FilterCache {

    @JvmField
    public val filterCache: ConcurrentHashMap<AccountKey, FilterListBuilder> = ConcurrentHashMap()

    /**
     * There is one Mutex per account, created on the first fetch and never removed. It serialises
     * fetchWithBackoff calls for the same key.
     */
    @JvmField
    public val mutexes: ConcurrentHashMap<AccountKey, Mutex> = ConcurrentHashMap()

    /**
     * Holds the time of the last failed fetch and the number of failures in a row. It is cleared
     * on success and left alone on cancellation.
     */
    @JvmField
    public val failures: ConcurrentHashMap<AccountKey, TimestampCount> = ConcurrentHashMap()

    @Volatile
    @JvmField
    public var clock: ElapsedRealtimeFunction = ElapsedRealtimeFunction.ELAPSED_REALTIME

    @JvmStatic
    public fun filterStatus(
        host: String,
        userId: String?,
        target: MisskeyNote
    ): List<Filtered> {
        if (userId == null) return emptyList()

        // Lowercasing with Locale.ROOT makes hosts that differ only in case share one entry.
        val key = AccountKey(host.lowercase(Locale.ROOT), userId)
        val builder = filterCache[key] ?: return emptyList()

        // the user's own notes are never filtered
        val candidateNotes = listOfNotNull(target, target.renote, target.reply)
            .filterNot { inner -> inner.user.id == userId }

        // Each note gives its text and summary joined by a newline. A note with neither gives an
        // empty string after trimming, and that string is dropped.
        val searchableWords = candidateNotes.map { note ->
            "${note.text ?: ""}\n${note.summary ?: ""}".trim()
        }.filter { text -> text.length > 0 }

        // An entry's list index forms its PoFilter id. Entries whose matcher hits none of the
        // texts are left out, so no text at all means an empty result.
        return builder.entries.mapIndexedNotNull { index, entry ->
            val matcher = entry.matcher
            val word = entry.word
            val matched = searchableWords.isNotEmpty() && searchableWords.any { matcher(it) }
            if (matched) {
                Filtered(PoFilter("misskey-word-$index", word, FilterListBuilder.defaultAction), listOf(word))
            } else null
        }
    }

    @JvmStatic
    public fun cacheFilter(
        host: String,
        userId: String,
        filters: JsonArray
    ) {
        filterCache[AccountKey(host.lowercase(Locale.ROOT), userId)] = FilterListBuilder(filters)
    }

    public suspend fun fetchWithBackoff(
        host: String,
        userId: String?,
        baseRetry: Long,
        fetch: suspend () -> Unit
    ) {
        if (userId == null) return

        val key = AccountKey(host.lowercase(Locale.ROOT), userId)
        if (filterCache.containsKey(key)) return

        val lock = mutexes.getOrPut(key) { Mutex() }

        lock.lock()
        try {
            // This is checked again under the lock because another caller may have filled the
            // cache while this one waited.
            if (filterCache.containsKey(key)) return

            // after repeated failures, wait up to 16 times the base interval before retrying
            val previousFailure = failures[key]
            if (previousFailure != null) {
                // With a count of 1 the shift is 0, so the wait is one baseRetry. A count of 3
                // waits 4 times baseRetry. A count of 5 or more caps at 16 times: with baseRetry
                // 1000 and a count of 7 the wait is 16000.
                val delay = (1L shl previousFailure.count.minus(1).coerceIn(0, 4)) * baseRetry
                val elapsed = clock.now() - previousFailure.timestamp
                // Inside the wait the call returns without fetching and without an error.
                if (elapsed < delay) return
            }

            try {
                fetch()
                failures.remove(key)
            } catch (error: Exception) {
                if (error !is CancellationException) {
                    // A cancelled fetch is rethrown without being counted as a failure.
                    failures[key] = TimestampCount(clock.now(), (previousFailure?.count ?: 0) + 1)
                }
                throw error
            }
        } finally {
            lock.unlock()
        }
    }
}
