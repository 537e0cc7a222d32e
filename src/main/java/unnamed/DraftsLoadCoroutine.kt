package unnamed

import androidx.paging.PagingData
import com.fenbevex.tusky.components.drafts.DraftsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * The drafts screen's list load, by kind. Kind 1: hands each page of the view model's drafts
 * (ItemListViewModel.items) to the screen's adapter while the screen lives.
 */
class DraftsLoadCoroutine(
    private val activity: DraftsActivity,
    private val adapter: DraftsAdapter,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = (activity.draftsViewModelLazy.value as ItemListViewModel).items as Flow<PagingData<DraftEntity>>
                items.collectLatest { adapter.submitData(it) }
            }
            else -> throw IllegalArgumentException("DraftsLoadCoroutine kind $kind is not written yet")
        }
    }
}
