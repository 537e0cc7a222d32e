package unnamed

import kotlinx.coroutines.yield

/**
 * The pause of RelativeTimePollingJob before each pass: lets the other work of its dispatcher run
 * first, and ends the job there once it is cancelled.
 */
object ResumeGate {
    suspend fun await() = yield()
}
