/*
 * Runs one of several unrelated jobs for each emitted value, choosing the job by the state byte
 * fixed at construction. The receiver and payload must have the types the chosen branch casts them
 * to, or emit fails with a cast error. States 0 to 3 pass results on to the receiver as a
 * downstream collector. State 4 waits for a view to draw and then runs a field delete action, and
 * any other state updates a cache entry. The second constructor always selects state 4.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlin.jvm.internal.Ref

import com.fenbevex.tusky.view.MentionAvatarsView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class SuspendDispatcher : FlowCollector<Any?> {
    val state: Byte
    val receiver: Any?
    val payload: Any?

    constructor(receiver: Any?, payload: Any?, state: Byte) {
        this.state = state
        this.receiver = receiver
        this.payload = payload
    }

    constructor(view: MentionAvatarsView, deleteFields: FieldDeleteAction, s: String) {
        state = 4
        receiver = view
        payload = deleteFields
    }

    override suspend fun emit(value: Any?) {
        val argument = payload
        val target = receiver
        when (state.toInt()) {
            0 -> {
                target as FlowCollector<Any?>

                val set = value as Set<*>
                val loader = argument as suspend () -> Any?
                val loaded = loader()

                target.emit(Wrapped(loaded))

                return
            }

            1 -> {
                target as FlowCollector<Any?>

                // A null value, a value whose accountId differs from the Account's id, or null
                // items emits nothing.
                val args = value as ViewModelArgs?

                val list = args?.takeIf { it.accountId == (argument as Account).id }
                    ?.let { it.items }

                list?.let { items ->
                    target.emit(items)
                }
                return
            }

            2 -> {
                // Any throwable from downstream is stored in the payload ref before it is
                // rethrown, so it stays readable through that ref.
                try {
                    target as FlowCollector<Any?>
                    target.emit(value)
                    try {
                        return
                    } catch (e: Throwable) {
                        (argument as Ref.ObjectRef<Any?>).element = e
                        throw e
                    }
                } catch (e: Throwable) {
                    (argument as Ref.ObjectRef<Any?>).element = e
                    throw e
                }
            }

            3 -> {
                val collector = target as FlowCollector<Any?>
                // The action finishes before the value is forwarded, so downstream sees each value
                // only after its side effect.
                val action = argument as suspend (Any?) -> Any?
                action(value)
                collector.emit(value)
                return
            }

            4 -> {
                invokeWithEndpoint(value as String)
            }

            else -> {
                val item = value as PageAdapterItem
                (target as AnimationChunk2).update(argument as CacheEntry, item)
                return
            }
        }
    }

    suspend fun invokeWithEndpoint(value: String): Any? {
        val view = receiver as MentionAvatarsView
        view.awaitDraw()
        val action = payload as FieldDeleteAction
        // Cancellation is rethrown so the coroutine can still be cancelled. Any other exception
        // becomes a Failure2, and the method still returns Unit normally.
        val result = try {
            action.perform(value)
            Unit
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Failure2(e)
        }
        // A failure is only looked at here, it is not rethrown
        if (ResultBox.exceptionOrNull(result) != null) {
            Logging.sink.javaClass
        }
        return Unit
    }
}
