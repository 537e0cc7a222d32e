package unnamed

/** How often a request is tried, and how long to wait between tries (ms; C.TIME_UNSET for the default). */
class RetryPolicy(
    @JvmField val maxAttempts: Int,
    @JvmField val delayMs: Long,
)
