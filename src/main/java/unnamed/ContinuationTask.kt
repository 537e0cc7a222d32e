package unnamed

/**
 * FiltersViewModel's second load: the account's v2 filters from its server, kept as its stored
 * "filters:v2" snapshot (FILTERS_KEY).
 */
class ContinuationTask(private val model: FiltersViewModel, completion: Any?) : suspend () -> List<PoFilter> {
    override suspend fun invoke(): List<PoFilter> {
        val filters = model.accountState.filtersV2()
        model.store.notificationSync.updateSnapshot(model.account.id, FiltersViewModel.FILTERS_KEY, filters, System.currentTimeMillis(), null)
        return filters
    }
}
