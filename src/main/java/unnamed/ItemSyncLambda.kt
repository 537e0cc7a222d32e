/*
 * Loads the current item for a view model and applies it to the list UI state. When the filter is
 * zero, it prepares the view model, loads the item, shows it and starts a follow-up block, and it
 * rewrites uiState on both the loaded and the empty outcome. Any other filter value only submits a
 * loaded item.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ItemSyncLambda(
    private val viewModelOwner: CurrentItemViewModel,
    private val defaultFilter: Byte
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val viewModel = viewModelOwner
        // Zero selects the full path with the uiState updates, and every other value takes the
        // short path below.
        if (defaultFilter.toInt() == 0) {
            val state = viewModel.uiState
            viewModel.prepare()
            val loaded = viewModel.loadCurrent()
            if (loaded == null) {
                // The copy is retried until compareAndSet succeeds, so a change another writer
                // makes to uiState between the read and the write is not overwritten.
                do {
                    val origin = state.value
                    // the last argument is the mask of fields that keep their current values
                    val updated = ListUiState.copy(
                        origin as ListUiState,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        508
                    )
                } while (!state.compareAndSet(origin, updated))
                return Unit
            }
            viewModel.currentId = loaded.info.id
            viewModel.display(loaded, loaded.entries, false)
            // ItemSyncBlock is given the view model and the loaded item, and it is started before
            // the uiState update that follows.
            ScopeRunner.run(ItemSyncBlock(15, null, viewModel, loaded))
            do {
                val origin = state.value
                // the last argument is the mask of fields that keep their current values
                val updated = ListUiState.copy(
                    origin as ListUiState,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    509
                )
            } while (!state.compareAndSet(origin, updated))
            return Unit
        }
        // If the load returns null on this path, nothing is submitted and uiState is not touched.
        val loaded = viewModel.loadCurrent()
        if (loaded != null) {
            viewModel.submit(loaded, true)
        }
        return Unit
    }
}
