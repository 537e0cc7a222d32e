@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.room.RoomDatabase
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StateFlow

// The names CoroutineTask2 (and the state machines like it) use for kotlin, kotlinx.coroutines,
// lifecycle and Room types and members: each hands on to the library's own.

/** The stored account (AccountManager's activeAccount). */
typealias StoredAccount = Account

/** kotlinx.coroutines' MutableSharedFlow, its resetReplayCache as h and tryEmit as k. */
typealias be5 = MutableSharedFlow<Any?>

fun MutableSharedFlow<Any?>.h() = resetReplayCache()

fun MutableSharedFlow<Any?>.k(value: Any?) = tryEmit(value)

/** The command a SharingStarted strategy emits. */
typealias y87 = SharingCommand

/** A Flow's collect into a shared flow, called with the state machine as its continuation. */
fun CollectableFlow.b(collector: MutableSharedFlow<Any?>, completion: Continuation<Any?>): Any? =
    (suspend { collect(collector) }).startCoroutineUninterceptedOrReturn(completion)

typealias ft3 = Lifecycle
typealias ss3 = Lifecycle.State

/** Dispatchers.Main's immediate dispatcher (on any other dispatcher, such as DefaultDispatcherHolder.a, the cast throws). */
val CoroutineDispatcher.r: CoroutineDispatcher
    get() = (this as MainCoroutineDispatcher).immediate

/** Room's database, its suspendingTransactionContext as i. */
typealias ur6 = RoomDatabase

val RoomDatabase.i: ThreadLocal<CoroutineContext>
    get() = suspendingTransactionContext

/** Room's TransactionElement on the transaction's dispatcher. */
fun i58(interceptor: ContinuationInterceptor): CoroutineContext.Element = RoomTransactions.element(interceptor)

typealias jx0 = CancellableContinuation<Any?>

/** A suspend block as compiled (its continuation the last argument). */
typealias mg = Function2<Any?, Any?, Any?>
typealias mk1 = ContinuationInterceptor
typealias i0 = CoroutineContext.Element

/** ContinuationInterceptor's key. */
object r92 {
    @JvmField
    val s = ContinuationInterceptor.Key
}

/** ThreadLocal.asContextElement(value). */
fun tz7(value: CoroutineContext, threadLocal: ThreadLocal<CoroutineContext>) = threadLocal.asContextElement(value)

fun CoroutineScope.t(): CoroutineContext = coroutineContext

fun CoroutineContext.K(key: CoroutineContext.Key<*>) = get(key)

fun CoroutineContext.H(context: CoroutineContext) = plus(context)

/** Continuation.resume. */
fun Continuation<Any?>.f(value: Any?) = resume(value)

/** kotlin.Result: sq6 is a failure's raw value, a is exceptionOrNull on a raw value. */
fun sq6(exception: Throwable): Any = createFailure(exception)

typealias tq6 = Result<Any?>

fun Result.Companion.a(result: Any?): Throwable? = (result as? Result.Failure)?.exception

/** The value of a Lazy (a Koin injection) and of a StateFlow, as the Java-named state machines read it. */
fun <T> Lazy<T>.getValue(): T = value

fun <T> StateFlow<T>.getValue(): T = value

/** The active account's verify_credentials, called with the state machine as its continuation. */
fun ApiService.fetchAccount(completion: Continuation<Any?>): Any? =
    (suspend { verifyCredentials() }).startCoroutineUninterceptedOrReturn(completion)

/**
 * A page of a timeline older than maxId and newer than sinceId. Which of ApiService's timelines with
 * these three arguments CoroutineTask2's kind 2 asks for the code does not say (nothing starts that
 * kind); the home timeline is taken.
 */
fun ApiService.query(maxId: String?, sinceId: String?, limit: Int?, completion: Continuation<Any?>): Any? =
    (suspend { homeTimeline(maxId, sinceId, limit) }).startCoroutineUninterceptedOrReturn(completion)
