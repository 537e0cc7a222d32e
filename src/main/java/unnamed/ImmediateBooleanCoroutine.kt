/*
 * Wraps the block in an ImmediateBooleanTask and hands it to the handler under the IMMEDIATE
 * state. Whatever the handler produces is returned unchanged.
 */
package unnamed

import kotlin.jvm.functions.Function1

class ImmediateBooleanCoroutine(
    private val mode: Byte,
    private val repo: AccountRepository2,
    private val block: Function1<Any?, Any?>,
) {
    suspend fun invoke(handler: AsyncResultHandler): Any? {
        val state = ReviewState.IMMEDIATE
        val receiver = handler
        // Sync before and refresh after, unless already running inside the handler
        val matched = receiver.matches()
        if (!matched) {
            val tracker = repo.tracker()
            tracker.sync()
        }
        val task = ImmediateBooleanTask(mode, null, block)
        val result = receiver.process(state, task)
        // matches() is asked again after processing, so the refresh follows the handler's state at
        // that moment, which can differ from the first check.
        val second = receiver.matches()
        if (!second) {
            repo.tracker().refresh()
        }
        return result
    }
}
