/*
 * Runs one of three suspend jobs, chosen by the constructor that built it. Each constructor packs
 * its arguments into the same untyped slots (stage, firstArg, secondArg, thirdArg, id), and invoke
 * casts them back according to mode. Kind 0 records a deletion and then caches authored statuses.
 * Kind 1 updates a list through the API and stores the response in a membership snapshot. Kind 2
 * builds and executes a request and returns its unwrapped result.
 */
package unnamed

import java.io.Serializable

class PostsFetchCoroutine private constructor(
    private val mode: Byte,
    private val stage: Any?,
    private val firstArg: Any?,
    private val secondArg: Serializable?,
    private val thirdArg: Any?,
    private val id: Long,
) : suspend () -> Any? {

    constructor(
        repository: CacheRepository,
        id: Long,
        firstArg: String,
        secondArg: String,
        callback: HomeTimelineMode,
    ) : this(0, repository, firstArg, secondArg, callback, id)

    /** Kind 0 as AccountFetchCoroutine builds it, with the completion it leaves null. */
    constructor(
        repository: CacheRepository,
        id: Long,
        firstArg: String,
        secondArg: String?,
        callback: HomeTimelineMode,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(0, repository, firstArg, secondArg, callback, id)

    /**
     * Kind 1 keeps the source in thirdArg, leaves stage null and fixes id at 0, which invoke never
     * reads for this kind.
     */
    constructor(source: InstanceSource, firstArg: String, secondArg: String) :
        this(1, null, firstArg, secondArg, source, 0L)

    /**
     * The target goes into secondArg and the settings into thirdArg, the reverse of their
     * parameter order.
     */
    constructor(id: Long, builder: RequestBuilder, params: RequestSettings, target: RequestTarget) :
        this(2, null, builder, target, params, id)

    override suspend fun invoke(): Any? {
        when (mode.toInt()) {
            0 -> {
                val repository = stage as CacheRepository
                // The deletion is stamped with the repository clock and written before the cache
                // update, so a failing insert skips the caching step.
                repository.statusDao.insertDeletions(
                    listOf(DeletionRecord(id, firstArg as String, secondArg as String, repository.clock.now())),
                )
                // secondArg serves twice: as a field of the deletion record and as the only entry
                // in the list of statuses to cache.
                repository.cacheAuthoredStatuses(id, listOf(secondArg as String), thirdArg as HomeTimelineMode)
                return Unit
            }
            1 -> {
                val source = thirdArg as InstanceSource
                val store = source.membershipManager
                val accountId = source.config.accountId
                // Only the first field of the update is set; the other two go in as null.
                val response = source.apiService.updateList(firstArg as String, ListUpdate(secondArg as String, null, null))
                return store.session.notificationSync.withSnapshotUpdate(accountId, ListMembershipManager.LISTS_KEY, InstanceOperation(response, 12))
            }
            else -> {
                val builder = firstArg as RequestBuilder
                val client = builder.client
                // build takes target, builder, settings and id in that order, which does not match
                // the order of the slots.
                val request = RequestBuilder.build(secondArg as RequestTarget, builder, thirdArg as RequestSettings, id)
                return client.execute(request).unwrap()
            }
        }
    }
}
