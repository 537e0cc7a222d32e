package unnamed

import com.fenbevex.tusky.entity.Status

/** Ends a status row's action: the status the server gave back (or the row's own) is no longer in progress. */
class StatusActionResult(
    private val target: Pair<Any?, Any?>,
    private val viewModel: StatusActionsViewModel,
) : (Any?) -> Any? {
    constructor(actionableId: String, viewModel: StatusActionsViewModel, target: Pair<Any?, Any?>) : this(target, viewModel)

    override fun invoke(result: Any?): Any? {
        viewModel.updateStatus(result as? Status ?: target.first as Status, null)
        return Unit
    }
}
