package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * A discovery list kept in the store under [key] for the active account: its rows are the stored
 * items made by [factory]; a load fetches the list whole through [loader] and stores it.
 */
class StoredListSource(
    private val viewModel: TimelineSourceViewModel,
    private val key: StoredKey,
    private val factory: (Any?) -> Any?,
    private val loader: ListLoader,
) : AdminDataSource {
    private val rows: StateFlow<List<Any?>> = viewModel.settings.store.observe(viewModel.accountId, key)
        .map { stored -> (stored as List<*>?)?.map(factory).orEmpty() }
        .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, emptyList())

    override fun getState(): StateFlow<*> = rows

    override suspend fun loadPage(): Any? {
        viewModel.settings.store.values.put(viewModel.accountId, key, loader.load(0))
        return Unit
    }

    /** The list comes whole, so there is no next page. */
    override suspend fun loadNext(): Any? = Unit
}
