package unnamed

/** Runs one action of a status row (kind 2 toggles, kind 10 refreshes) through the row's view model. */
class StatusActionCall(
    private val viewModel: StatusActionsViewModel,
    private val target: Pair<Any?, Any?>,
    private val enabled: Boolean,
    private val continuation: Any?,
    private val kind: Byte,
) : suspend () -> Any? {
    constructor(kind: Byte, continuation: Any?, viewModel: StatusActionsViewModel, target: Pair<Any?, Any?>) :
        this(viewModel, target, false, continuation, kind)

    override suspend fun invoke(): Any? = viewModel.runAction(kind, target, enabled)
}
