package unnamed

/**
 * The retry handlers' rate limiter as a post store makes it by default (kind 2): a post that may
 * have reached the server is sent again only a minute after its last attempt.
 */
class PoolSettings(@Suppress("UNUSED_PARAMETER") kind: Byte) : RetryRateLimiter(60_000L)
