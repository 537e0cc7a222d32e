package unnamed

/**
 * A moderation action on a post ([action]) run by the view model of the screen that shows it, which
 * tells [message] once it went through: the posts screens' (kind 0) and the report pane's (kind 2,
 * which PostModerationActions names ActionRunner); no file of the first commit holds it.
 */
class ResultHandlingCoroutine(
    private val action: suspend () -> Any?,
    private val viewModel: AdminAccountViewModel,
    private val message: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        2 -> (viewModel as AdminReportViewModel).handleResult(action, message)
        else -> (viewModel as PostListViewModel).handleResult(action, message)
    }
}
