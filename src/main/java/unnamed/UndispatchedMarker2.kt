package unnamed

import kotlin.coroutines.CoroutineContext

/** Marks a context whose coroutine was started undispatched (its frames save thread context). */
object UndispatchedMarker2 : CoroutineContext.Element, CoroutineContext.Key<UndispatchedMarker2> {
    override val key: CoroutineContext.Key<UndispatchedMarker2>
        get() = this
}
