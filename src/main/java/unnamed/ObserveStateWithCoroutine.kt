package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.collectLatest

/**
 * Hands each page set of [state] to the list's [holder] while the screen lives; a newer page set
 * replaces one still being submitted.
 */
class ObserveStateWithCoroutine(
    private val activity: AdminActivity2,
    private val state: ObservedState,
    private val holder: PagedDataHolder,
    private val kind: Byte,
) {
    suspend fun invoke() {
        state.collectLatest { data ->
            @Suppress("UNCHECKED_CAST")
            holder.submitData(data as PagingData<Any>)
        }
    }
}
