package unnamed

/**
 * FiltersViewModel's filters load (kind 7): the account's v1 filters from its server, kept as its
 * stored FILTERS snapshot.
 */
class FiltersFunction(private val kind: Byte, completion: Any?, private val model: FiltersViewModel) : suspend () -> List<LegacyFilter> {
    override suspend fun invoke(): List<LegacyFilter> {
        val filters = model.accountState.filtersV1()
        model.store.notificationSync.updateSnapshot(model.account.id, FilterRepository.FILTERS, filters, System.currentTimeMillis(), null)
        return filters
    }
}
