package unnamed

import java.io.IOException

/**
 * PostRetryHandler's rate limiter: a post that may have reached the server, and was not found
 * there, is sent again only once [minDelayMillis] have passed since its last attempt, so a server
 * still working on it gets the time to show it.
 */
open class RetryRateLimiter(private val minDelayMillis: Long) {
    fun checkRetryDelay(lastAttemptAt: Long, now: Long) {
        val waited = now - lastAttemptAt
        if (waited in 0 until minDelayMillis) {
            throw IOException("The post was sent ${waited / 1000} s ago; waiting before sending it again")
        }
    }
}
