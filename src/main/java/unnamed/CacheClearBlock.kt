package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A clear of the cache page's caches, run on [viewModel]'s dispatcher: kind 0 the primary cache
 * (the stored posts), any other kind the secondary one (the images).
 */
class CacheClearBlock(
    private val viewModel: MediaPrefetcher,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) viewModel.clearPosts() else viewModel.clearImages()
    }
}
