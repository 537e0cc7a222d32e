package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/** A coroutine started undispatched: it keeps the thread context value to restore when it resumes. */
interface UndispatchedCoroutine2 : CoroutineStackFrame {
    fun saveThreadContext(context: CoroutineContext, oldValue: Any?)
}
