package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** What a flow gives first (SearchResultsViewModel.awaitStatusValue). */
object FlowResults {
    suspend fun <T> awaitFirst(flow: Flow<T>): T = flow.first()
}
