package unnamed

import java.io.IOException
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException

/**
 * Finds whether a queued post may have reached the server (through the journal, or the last post
 * sent from the app) and, only when it is safe to do so, performs the next attempt.
 */
class PostRetryHandler (
        /** Reads the current time. */
        private val clock: Supplier2<Long>,
        private val rateLimiter: RetryRateLimiter
) {
    val cacheSize: Byte = 50

    /** The latest attempts by key, used when no journal is available. */
    private val pending = LruCacheMap(this)

    suspend fun <Post : Any?, Created : Any> sendWithRetry(

            /** Identifies this post in the in-memory cache. */
            key: String,

            /** The post being sent. Comparing it with earlier posts tells whether a post is the expected one. */
            post: Post,

            /** Looks for a created post matching [post], made after the given time. */
            findCreatedSince: suspend (sinceTime: Long) -> Created?,

            /** The journal, or null to remember attempts in memory only. */
            journal: RetryJournal<Post>?,

            /** Performs the actual send. */
            send: suspend () -> Created,

    ): Created {
        // When no journal is available, the pending attempt is only remembered in memory.
        @Suppress("UNCHECKED_CAST")
        val logged = if (journal != null)
            journal.readJournal(post)
        else
        // A cached attempt only counts for an equal post.
            synchronized(pending) { pending[key] }?.takeIf { it.post == post }?.attempt as PendingPost<Created>?
        if (logged?.created != null)
        // Already created: nothing to send.
            return logged.created
        if (logged != null) {
            if (logged.mayHaveReached) {
                val found = try {
                    // Look from ten minutes before the first attempt.
                    findCreatedSince(logged.startedAt - 600_000L)
                } catch (e: oc3) {
                    // A failed lookup ends the call with no new send, so a post that did arrive
                    // isn't duplicated.
                    throw IOException("Couldn't look for the post sent before", e)
                }
                if (found != null) {
                    // Saving the found post lets the next call return it without another search.
                    savePending(journal, post, this, key, logged.copy(created = found))
                    return found
                }
                // Only reached when the earlier attempt may have arrived and no matching post was
                // found.
                rateLimiter.checkRetryDelay(logged.lastAttemptAt ?: logged.startedAt, clock.get())
            }
        }

        // The post is recorded as possibly sent before the network request.
        val now = clock.get()
        // Keeping startedAt from the first attempt anchors every later search window to it.
        val attempt = (logged ?: PendingPost(now)).copy(mayHaveReached = true, lastAttemptAt = now)
        // If the process dies during send, the next call sees mayHaveReached and searches before
        // sending again.
        savePending(journal, post, this, key, attempt)

        try {
            val created = send()
            savePending(journal, post, this, key, attempt.copy(created = created))
            return created
        } catch (e: IOException) {
            // After a connectivity error, the logged attempt is restored, or the new one marked as not reached.
            if (e is ConnectException || e is UnknownHostException || e is NoRouteToHostException) {
                // A connection that never opened can't have delivered the post, so an earlier
                // logged state is kept as it was.
                val errored = logged ?: attempt.copy(mayHaveReached = false)
                savePending(journal, post, this, key, errored)
            }
            // Other I/O errors, such as a read timeout, leave the attempt marked as possibly
            // reached.
            throw e
        } catch (e: oc3) {
            // A 5xx answer leaves the attempt marked as possibly reached, since the server may
            // still have created the post.
            if (e.code() in SERVER_ERROR_RANGE)
                throw IOException("The server failed to answer the post", e)
            // Other HTTP errors restore the logged attempt, or mark the new one as not reached.
            val errored = logged ?: attempt.copy(mayHaveReached = false)
            savePending(journal, post, this, key, errored)
            throw e
        }
    }

    companion object {

        /** HTTP status codes of server errors. */
        private val SERVER_ERROR_RANGE = 500..599

        /** Saves the attempt to the journal, if any, and to the handler's in-memory cache. */
        private suspend fun <Post : Any?, Created : Any> savePending(
                journal: RetryJournal<Post>?,
                post: Post,
                handler: PostRetryHandler,
                key: String,
                attempt: PendingPost<Created>
        ) {
            journal?.writeJournal(post, attempt)
            // The in-memory cache is updated even when a journal is given.
            synchronized(handler.pending) { handler.pending[key] = PostRetryHandler.Companion.CachedPostAttempt(post, attempt) }
        }

        data class CachedPostAttempt(val post: Any?, val attempt: PendingPost<*>)
    }
}
