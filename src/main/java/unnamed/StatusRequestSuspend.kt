/*
 * Reblogs or bookmarks the Status passed to invoke through repository.client, with stateIndex 0
 * meaning reblog and any other value bookmark. invoke calls create, which copies repository,
 * retainFlag and the normalized index into a new instance and stores the status in statusValue
 * before invokeSuspend runs with Unit. The status is read and cleared on first entry. The value
 * returned is Unit or COROUTINE_SUSPENDED, so the reblog or bookmark result itself is not passed
 * out.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import com.fenbevex.tusky.entity.Status

class StatusRequestSuspend(
    val repository: StatusListViewModel,
    val retainFlag: Boolean,
    completion: Continuation<Any?>?,
    val stateIndex: Byte,
) : SuspendLambda(2, completion), Function2<Status, Continuation<Any?>, Any?> {

    var resumed = false
    var statusValue: Any? = null

    override fun invoke(status: Status, continuation: Continuation<Any?>): Any? = when (stateIndex) {
        0.toByte() -> (create(continuation, status) as StatusRequestSuspend).invokeSuspend(Unit)
        else -> (create(continuation, status) as StatusRequestSuspend).invokeSuspend(Unit)
    }

    /**
     * create takes the continuation first and the status second, the reverse of invoke's order.
     */
    fun create(continuation: Continuation<Any?>, value: Any?): Continuation<Any?> {
        val index: Byte = if (stateIndex == 0.toByte()) 0 else 1
        val next = StatusRequestSuspend(repository, retainFlag, continuation, index)
        next.statusValue = value
        return next
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = Unit
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (resumed) {
            if (resumed) {
                ResultKt.throwOnFailure(result)
            } else {
                CollectionFactory.throwIllegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                value = null
            }
        } else {
            ResultKt.throwOnFailure(result)
            val status = statusValue as Status
            val next = repository.client

            // statusValue is cleared once read, since a resumption never reads it.
            statusValue = null
            resumed = true
            val outcome = when (stateIndex) {
                0.toByte() -> next.reblog(status, retainFlag, this)
                else -> next.bookmark(status, retainFlag, this)
            }
            if (outcome === coroutineSuspended) {
                value = coroutineSuspended
            }
        }
        return value
    }
}
