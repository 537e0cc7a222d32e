/*
 * Wraps one call to ApiService.getPage, with a fixed offset, limit and remote flag, as a coroutine
 * body whose receiver is the service. combine builds a new instance through create and starts it.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation

class TimelinePageLambda(
    @JvmField val offset: Int,
    @JvmField val limit: Int,
    @JvmField val remote: Boolean,
    rs: Continuation<Any?>?,
) : CoroutineLambda(2, rs), BinaryOperation {

    @JvmField
    var label = false

    /**
     * Holds the service passed to create until the first run reads it, and is then cleared.
     */
    @JvmField
    var receiver: Any? = null

    override fun combine(o: Any?, o1: Any?): Any? {
        val service = o as ApiService?
        return (create(service, o1 as Continuation<*>) as TimelinePageLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, rs: Continuation<*>): Continuation<Unit> {
        val timelinePageLambda = TimelinePageLambda(offset, limit, remote, rs as Continuation<Any?>)
        timelinePageLambda.receiver = value
        return timelinePageLambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        val service = receiver as ApiService?
        val started = label
        if (started) {
            if (started) {
                ResultChecks.throwIfFailure(result)
                return result
            }
            Logger2.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        ResultChecks.throwIfFailure(result)
        receiver = null
        label = true
        // The service must not be null here. A suspended call returns the marker, and the page
        // later arrives as result on resumption.
        val response = service!!.getPage(offset, limit, remote, this)
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        if (response == suspended) {
            return suspended
        }
        return response
    }
}
