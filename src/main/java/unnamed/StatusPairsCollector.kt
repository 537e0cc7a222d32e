package unnamed

import kotlinx.coroutines.flow.first

/**
 * Reads one page of the account's HOME statuses and returns the ids of the
 * statuses and of the statuses they reblog.
 */
class StatusPairsCollector{
    /**
     * Takes only the first emission of the page flow. A reblog adds two ids; a plain status one.
     */
    suspend fun collect(
        account: Account,
        page: Int,
        database: CacheRepository
    ): List<String> =
        database.timelineDao.statusPagesFlow(
            account.id,
            TimelineType.HOME,
            page,
            null
        )!!
            .first().items.filterIsInstance<KeywordFilter>().map { it.status }
            .flatMap { s ->
            listOfNotNull(
                s.id,
                s.reblog?.id,
            )
        }
}
