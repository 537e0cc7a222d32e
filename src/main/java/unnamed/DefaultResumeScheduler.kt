@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * The delay for a context whose dispatcher cannot schedule one: kotlinx.coroutines' own delay,
 * which then runs on its default timer, resumes the continuation; cancelling it stops the wait.
 */
object DefaultResumeScheduler : Delay {
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val wait = CoroutineScope(Dispatchers.Unconfined).launch {
            kotlinx.coroutines.delay(timeMillis)
            continuation.resume(Unit)
        }
        continuation.invokeOnCancellation { wait.cancel() }
    }
}
