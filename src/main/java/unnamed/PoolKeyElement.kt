package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** The pool entry a request runs for, carried in the request's coroutine context. */
class PoolKeyElement(val poolKey: Any) : AbstractCoroutineContextElement(PoolKeyElement) {
    companion object Key : CoroutineContext.Key<PoolKeyElement>
}
