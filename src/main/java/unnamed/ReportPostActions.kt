package unnamed

import com.fenbevex.tusky.entity.Status

/*
 * The report pane's moderation requests on a reported post (PostModerationActions makes them; no
 * file of the first commit holds them): each runs through the view model's posts area.
 */

class DeleteStatusAction(
    private val viewModel: AdminReportViewModel,
    private val status: Status,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.deletePost(status)
}

class MarkSensitiveAction(
    private val viewModel: AdminReportViewModel,
    private val status: Status,
    private val sensitive: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.markSensitive(status, sensitive)
}

class ChangeVisibilityAction(
    private val viewModel: AdminReportViewModel,
    private val status: Status,
    private val visibility: Status.Visibility,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.changeVisibility(status, visibility)
}

object StatusExtensions {
    /** The key a reported post's running request holds, under which the pane shows its card busy. */
    @JvmStatic
    fun statusKey(status: Status): String = "post:" + status.id
}
