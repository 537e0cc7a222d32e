package unnamed

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** A coroutine that was dispatched: the walk up the frames for an undispatched one stops at it. */
interface DispatchedCoroutine2 : CoroutineStackFrame
