/*
 * Loads data for a FilterSortViewModel in one of two ways, chosen by variant; n builds a fresh
 * copy through q and runs it. Each body calls model.load once, with this as continuation: variant
 * 0 passes a DataLoadRequest and variant 1 a DataSyncLambda. A Success outcome is written into the
 * model's state, as the sort selection in variant 0 and as the item map and item list in variant
 * 1. Any other outcome leaves the state as it was, and Unit is returned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ACCIDENTAL_OVERRIDE")

package unnamed

import unnamed.Outcome.Success
import kotlin.coroutines.intrinsics.CoroutineSingletons
class DataSyncContinuation(
    val viewModel: FilterSortViewModel,
    continuation: uh1?,
    val variant: Byte
) : BaseSuspendLambda(2, continuation), TwoArgFunction {
    override fun n(value1: Any?, value2: Any?): Any? {
        val scope: tk1? = value1 as tk1?
        val continuation: uh1? = value2 as uh1?
        return when (variant.toInt()) {
            0 -> {
                (this.q(continuation, scope) as DataSyncContinuation).invokeSuspend(Unit)
            }
            else -> {
                (this.q(continuation, scope) as DataSyncContinuation).invokeSuspend(Unit)
            }
        }
    }

    override fun q(continuation: uh1?, value: Any?): uh1 {
        val model = viewModel
        return when (variant.toInt()) {
            0 -> {
                DataSyncContinuation(model, continuation, 0)
            }
            else -> {
                DataSyncContinuation(model, continuation, 1)
            }
        }
    }

    /**
     * False until load has been called; true makes the next call a resume whose value is the
     * load's outcome.
     */
    var invoked = false

    override fun invokeSuspend(value: Any?): Any? {
        // result starts as the resumed value, so after a suspension the outcome of load arrives
        // here and goes straight to the Success check.
        var result: Any? = value
        val model = viewModel
        val coroutineScopeVar = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant.toInt()) {
            0 -> {
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(result)
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(result)
                    invoked = true
                    result = model.load(DataLoadRequest(2, null, 2), this)
                    if (result == coroutineScopeVar) {
                        return coroutineScopeVar
                    }
                }
                // Only a Success changes state; its value is cast to SortSelection, so a value of
                // any other type throws.
                if (result is Success) {
                    model.mutableSelection.value = result.value as SortSelection
                }
                return Unit
            }
            else -> {
                if (invoked) {
                    if (invoked) {
                        CoroutineFunctions.x(result)
                    } else {
                        Logger2.log("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    CoroutineFunctions.x(result)
                    invoked = true
                    result = model.load(DataSyncLambda(2, null, 19), this)
                    if (result == coroutineScopeVar) {
                        return coroutineScopeVar
                    }
                }
                if (result is Success) {
                    // pair!! throws if the Success carries null; the list is taken from the pair's
                    // first place and the map from its second.
                    val pair = result.value as Pair<*, *>?
                    val list = pair!!.first as List<*>
                    val map = pair.second as Map<*, *>
                    // itemMap is written before mutableItems.
                    model.itemMap.value = map
                    model.mutableItems.value = list
                }
                return Unit
            }
        }
    }
}
