/*
 * Error handler for a launched row action: on any throwable it records the target's status as
 * FAILED in the view model's action states.
 */
package unnamed

import com.fenbevex.tusky.entity.Status

/** Marks a status row's action as failed. */
class StatusActionErrorHandler(
    private val viewModel: StatusActionsViewModel,
    private val target: Pair<Any?, Any?>,
    private val enabled: Boolean,
) : (Throwable) -> Any? {
    /**
     * The kind argument is not read.
     */
    constructor(viewModel: StatusActionsViewModel, target: Pair<Any?, Any?>, kind: Byte) : this(viewModel, target, false)

    override fun invoke(error: Throwable): Any? {
        viewModel.updateStatus(target.first as Status, ActionState.FAILED)
        return Unit
    }
}
