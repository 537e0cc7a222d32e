package unnamed

/**
 * A moderation action on a post ([action]) run by the posts screen's view model, which tells
 * [message] once it went through (the screen's kind 0; no file of the first commit holds it).
 */
class ResultHandlingCoroutine(
    private val action: suspend () -> Any?,
    private val viewModel: PostListViewModel,
    private val message: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.handleResult(action, message)
}
