package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A post's edit history (TimelineSource's kind 7, [accountId] the post): a load fetches its versions
 * and stores them under [state]; the rows are the stored versions as [flow] gives them. The fields
 * are set one by one after construction.
 */
class EditHistorySource : AdminDataSource {
    @JvmField var viewModel: TimelineSourceViewModel? = null
    @JvmField var accountId: String? = null
    @JvmField var state: StoredKey? = null
    @JvmField var flow: Flow<Any?>? = null

    private val rows: StateFlow<List<Any?>> by lazy {
        flow!!.map { stored -> (stored as List<*>?)?.map { RevisionWrapper(it as StatusRevision) }.orEmpty() }
            .stateIn(viewModel!!.viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    override fun getState(): StateFlow<*> = rows

    override suspend fun loadPage(): Any? {
        val model = viewModel!!
        model.settings.store.values.put(model.accountId, state!!, model.repository.statusHistory(accountId!!))
        return Unit
    }

    /** The history comes whole, so there is no next page. */
    override suspend fun loadNext(): Any? = Unit
}
