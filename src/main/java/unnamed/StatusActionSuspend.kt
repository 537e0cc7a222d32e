/*
 * Runs one of three status actions on the repository from controller.client(): stateIndex 0
 * reblogs, 1 bookmarks, any other value favourites, each with retainFlag. invoke builds a fresh
 * instance with the index mapped to 0, 1 or 2 and starts it with Unit. The first entry issues the
 * call and returns its result or COROUTINE_SUSPENDED; a resume rethrows a failure or passes the
 * result through unchanged.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.jvm.functions.Function1
import com.fenbevex.tusky.entity.Status

class StatusActionSuspend(
    val controller: StatusPresenter,
    val status: Status,
    val retainFlag: Boolean,
    completion: Continuation<Any?>?,
    val stateIndex: Byte,
) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {

    var resumed = false

    override fun invoke(continuation: Continuation<Any?>): Any? = when (stateIndex) {
        0.toByte() -> StatusActionSuspend(controller, status, retainFlag, continuation, 0).invokeSuspend(Unit)
        // Values other than 0 and 1 collapse to 2, e.g. 7 becomes 2, which the when below treats
        // as favourite.
        1.toByte() -> StatusActionSuspend(controller, status, retainFlag, continuation, 1).invokeSuspend(Unit)
        else -> StatusActionSuspend(controller, status, retainFlag, continuation, 2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (resumed) {
            if (resumed) {
                ResultKt.throwOnFailure(value)
            } else {
                CollectionFactory.throwIllegalState(
                    "call to 'resume' before 'invoke' with coroutine"
                )
                value = null
            }
        } else {
            ResultKt.throwOnFailure(value)
            val repo = controller.client()
            // resumed is set before the call, so resuming after a suspension goes to the first
            // branch rather than repeating the action.
            resumed = true
            value = when (stateIndex) {
                0.toByte() -> repo.reblog(status, retainFlag, this)
                1.toByte() -> repo.bookmark(status, retainFlag, this)
                else -> repo.favourite(
                    status,
                    FavouriteChange(status.id, retainFlag),
                    FavouriteEvent(status.id, retainFlag),
                    this
                )
            }
            if (value === coroutineSuspended) {
                value = coroutineSuspended
            }
        }
        return value
    }
}
