package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.Continuation

/** The reply preview's flow (ReplyPreviewLoader2): the post's preview from the status cache. */
class CookieSaver(
    private val account: Account,
    completion: Continuation<*>?,
    private val repository: StatusCache,
    private val statusId: String,
) : suspend (ProducerScope<DiffableItem>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<DiffableItem>) {
        scope.send(repository.previewOf(account, statusId))
    }
}
