/*
 * Holds two suspend lambdas in one class, chosen by which constructor builds it. The holder
 * constructor gives kind 0, a three-argument step that passes a DiffableItem through and latches a
 * shared BooleanWrapper once one is seen. The arity constructor gives kind 1, which takes a
 * FlowCollector and an array of ConstraintsState and emits one combined state. invoke makes a
 * fresh instance carrying the arguments and runs invokeSuspend on it.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.work.impl.constraints.ConstraintsState
import kotlinx.coroutines.flow.FlowCollector

// kind 0 passes the item through and latches the holder flag; kind 1 emits the first entry that differs from the empty item
class FilterCoroutine : SuspendLambda, Function3<Any?, Any?, Any?, Any?>, TriFunction {
    constructor(holder: BooleanWrapper, completion: Continuation<Any>?) : super(3, completion as Continuation<Any?>?) {
        kind = 0
        this.holder = holder
    }

    constructor(arity: Int, completion: Continuation<Any>?) : super(arity, completion as Continuation<Any?>?) {
        kind = 1
    }

    var input: Any? = null
    val kind: Byte
    /**
     * Kind 0 stores its Boolean argument here, and kind 1 uses it to mark that the emit has
     * started.
     */
    var resumed: Boolean = false

    /**
     * Kind 0 keeps the BooleanWrapper shared by every instance it creates, and kind 1 keeps the
     * argument array.
     */
    var holder: Serializable? = null

    override fun g(p1: Any?, p2: Any?, p3: Any?): Any? = invoke(p1, p2, p3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind.toInt()) {
            0 -> {
                val rk = p1 as DiffableItem?
                val booleanValue = p2 as Boolean
                val uh = p3 as Continuation<Any>?
                val wk = FilterCoroutine(holder as BooleanWrapper, uh)
                wk.input = rk
                wk.resumed = booleanValue
                wk.invokeSuspend(Unit)
            }
            else -> {
                val dr = p1 as FlowCollector<Any?>
                val os = p2 as Array<Any?>
                val uh = p3 as Continuation<Any>?
                val wk = FilterCoroutine(3, uh)
                wk.input = dr
                wk.holder = os as Serializable
                wk.invokeSuspend(Unit)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val q = input as DiffableItem?
                val p = resumed
                ResultChecks.throwOnFailure(result)

                val r: BooleanWrapper = holder as BooleanWrapper
                // For example, with nothing seen yet and a false flag, null yields null. An item A
                // then yields A and latches the holder. After that, a null input yields
                // KindMarker.ONE even with a false flag.
                return if (q != null) {
                    r.value = true
                    q
                } else if (r.value || p) {
                    KindMarker.ONE
                } else {
                    null
                }
            }
            else -> {
                if (!(resumed)) {
                    ResultChecks.throwOnFailure(result)
                    val q: FlowCollector<Any?> = input as FlowCollector<Any?>
                    val r: Array<ConstraintsState> = holder as Array<ConstraintsState>
                    var found: ConstraintsState? = null
                    var i = 0
                    val a = ConstraintsState.ConstraintsMet
                    // Picks the first entry not equal to ConstraintsMet, so [ConstraintsMet, X, Y]
                    // emits X. An empty array, or one holding only ConstraintsMet, emits
                    // ConstraintsMet.
                    while (i < r.size) {
                        val xe = r[i]
                        if (!Objects2.equalsNullSafe(xe, a)) {
                            found = xe
                            break
                        }
                        i++
                    }
                    val o3 = found ?: a
                    // Set before emitting, so a resume after emit suspends takes the else branch
                    // and only checks the result.
                    resumed = true
                    val o4 = (suspend { q.emit(o3) }).startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                    if (o4 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (!(resumed)) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                }
            }
        }
        return Unit
    }

}
