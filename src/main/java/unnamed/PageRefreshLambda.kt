/*
 * Runs a dialog's state collection as a two-argument coroutine body, in one of two modes. Mode 1
 * calls repeatOnLifecycle with a fresh mode 0 instance, so collection runs while the owner is at
 * least started. Mode 0 picks a flow from the owner's view models and collects it into a
 * GroupEditorStateCollector. Each run goes through combine, which makes a new instance via create
 * and starts it, and label marks whether the body has begun.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE", "UNCHECKED_CAST")

package unnamed

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PageRefreshLambda(
    @JvmField val owner: GroupEditDialogFragment,
    completion: ResultSource?,
    @JvmField val mode: Byte,
) : CoroutineLambda(2, completion), BinaryOperation {

    /**
     * False until the body first runs. Once it is true, a resumption only rethrows a failed result
     * and returns Unit.
     */
    @JvmField
    var label = false

    /**
     * Both branches do the same thing: the scope is handed to create, which does not keep it, and
     * the new instance is started with Unit.
     */
    override fun combine(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope?
        val completion = o1 as ResultSource?
        return when (mode.toInt()) {
            0 -> (create(completion, scope) as PageRefreshLambda).invokeSuspend(UnitValue.INSTANCE)
            else -> (create(completion, scope) as PageRefreshLambda).invokeSuspend(UnitValue.INSTANCE)
        }
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as ResultSource?, value) as Continuation<Unit>

    /**
     * Copies only owner and mode, so every new instance starts with label false.
     */
    fun create(completion: ResultSource?, value: Any?): ResultSource {
        val owner = this.owner
        return when (mode.toInt()) {
            0 -> PageRefreshLambda(owner, completion, 0)
            else -> PageRefreshLambda(owner, completion, 1)
        }
    }

    // Mode 0 collects the dialog's state; mode 1 runs mode 0 whenever the owner is started.
    override fun invokeSuspend(result: Any?): Any? {
        var unit: Any? = UnitValue.INSTANCE
        val owner = this.owner
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        return when (mode.toInt()) {
            0 -> {
                val started = label
                if (started) {
                    if (started) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    // In create mode the group view model's state is collected as it is. Otherwise
                    // the moderation state is wrapped in MappedFlow with 2.
                    val composableLambda: Flow<Any?> = if (owner.isCreateMode()) {
                        (owner.groupViewModel.value as GroupViewModel).state
                    } else {
                        val state = (owner.editViewModel.value as ModerationViewModel).moderationState
                        MappedFlow(state, 2)
                    }
                    val flow = FlowOps.adapt(composableLambda)
                    val stateCollector = GroupEditorStateCollector(owner)
                    label = true
                    // label is set before collecting, so if collection suspends, the later
                    // resumption takes the other branch.
                    if (flow.invoke(stateCollector, this) == suspended) {
                        unit = suspended
                    }
                }
                unit
            }
            else -> {
                val started = label
                if (started) {
                    if (started) {
                        ResultChecks.throwIfFailure(result)
                    } else {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        unit = null
                    }
                } else {
                    ResultChecks.throwIfFailure(result)
                    val block = PageRefreshLambda(owner, null, 0)
                    label = true
                    if (CoroutineBuilders.repeatOnLifecycle(owner, Lifecycle.State.STARTED, block, this) == suspended) {
                        unit = suspended
                    }
                }
                unit
            }
        }
    }
}
