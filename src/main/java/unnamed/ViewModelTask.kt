package unnamed

import kotlin.coroutines.Continuation

/**
 * A view model's job, run by its `launchJob` (the suspend lambda's kind, its completion and what
 * it captured): kind 9 removes a domain permission exclude on the server and loads the excludes again,
 * kind 11 takes the image at a url as the emoji editor's new image.
 */
class ViewModelTask(private val kind: Byte, completion: Continuation<*>?, private val viewModel: Any, private val item: Any) {
    suspend fun run(): Any? = when (kind.toInt()) {
        9 -> DomainSubscriptionTasks.removeExclude(viewModel as MainViewModel, item as DomainPermissionExclude)
        11 -> (viewModel as EmojiEditViewModel).repository2.download(viewModel, item as String)
        else -> throw NoWhenBranchMatchedException()
    }
}
