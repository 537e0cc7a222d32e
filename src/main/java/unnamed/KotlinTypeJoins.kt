package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Names the Kotlin sources here use, without type arguments, for kotlin and kotlinx.coroutines
// types: each stands for the library's own type.

/** kotlin.coroutines.Continuation. */
typealias uh1 = Continuation<Any?>
typealias ResultSource = Continuation<Any?>
typealias ContinuationHandle = Continuation<Any?>
typealias TaskContinuation = Continuation<Any?>
typealias Continuation2<T> = Continuation<T>

/** kotlinx.coroutines.CoroutineScope. */
typealias tk1 = CoroutineScope
typealias CoroutineScope2 = CoroutineScope

/** kotlin.Lazy and its thread-safety mode. */
typealias pr3 = Lazy<Any?>
typealias wr3 = LazyThreadSafetyMode

/** kotlinx.coroutines' MutableStateFlow. */
typealias oh7 = kotlinx.coroutines.flow.MutableStateFlow<Any?>
