/*
 * Applies combine to a handler's result in one of three ways. With useFlow false it runs directly
 * on the source. With eager set it runs through a ResultBlock and switches step to DEFERRED.
 * Otherwise handler.process is wrapped in a tracker acquire and release pair.
 */
package unnamed

class RetryingCollectLambda(
    private val resultType: Byte,
    private val useFlow: Boolean,
    private val eager: Boolean,
    private val lock: LockedSortedMap,
    private val combine: (Any?) -> Any?
) : suspend (AsyncResultHandler) -> Any? {

    private var step = ReviewState.IMMEDIATE

    override suspend fun invoke(handler: AsyncResultHandler): Any? {
        if (!useFlow) {
            return combine((handler as SourceResultHandler).source)
        }
        if (eager) {
            val merged = ResultBlock(resultType, null, combine)
            // The step field keeps DEFERRED for any later call on the same instance, including
            // non-eager ones.
            step = ReviewState.DEFERRED
            return handler.process(step, merged)
        }
        // The tracker is acquired only when matches() is false, and the finally block releases it
        // only when matches() is still false, even if process throws.
        var already = handler.matches()
        if (!already) {
            lock.tracker().acquire()
        }
        val merged = ResultBlock(resultType, null, combine)
        val outcome = try {
            handler.process(step, merged)
        } finally {
            val released = handler.matches()
            if (!released) {
                lock.tracker().release()
            }
        }
        return outcome
    }
}
