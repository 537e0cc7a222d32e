package unnamed

import java.io.Serializable

/**
 * mode selects one of three jobs. Each constructor packs its arguments differently: mode 2 stores
 * target in secondArg and params in thirdArg.
 */
class PostsFetchCoroutine private constructor(
    private val mode: Byte,
    private val stage: Any?,
    private val firstArg: Any?,
    private val secondArg: Serializable?,
    private val thirdArg: Any?,
    private val id: Long,
) : suspend () -> Any? {

    constructor(
        repository: LocalRepository,
        id: Long,
        firstArg: String,
        secondArg: String,
        callback: SyncCallback,
    ) : this(0, repository, firstArg, secondArg, callback, id)

    constructor(source: RemoteSource, firstArg: String, secondArg: String) :
        this(1, null, firstArg, secondArg, source, 0L)

    constructor(id: Long, builder: RequestBuilder, params: RequestParams, target: RequestTarget) :
        this(2, null, builder, target, params, id)

    override suspend fun invoke(): Any? {
        when (mode.toInt()) {
            0 -> {
                val repository = stage as LocalRepository
                // The pending record is stored, stamped with the clock time, before syncing. Sync
                // receives only secondArg.
                repository.recordDao.insertAll(
                    listOf(PendingRecord(id, firstArg as String, secondArg as String, repository.clock.now())),
                )
                repository.syncEntries(id, listOf(secondArg as String), thirdArg as SyncCallback)
                return Unit
            }
            1 -> {
                val source = thirdArg as RemoteSource
                val store = source.store
                val accountId = source.account.id
                val response = source.api.submit(firstArg as String, SubmitBody(secondArg as String, null, null))
                // Returns the dao update result rather than the submit response.
                return store.database.dao.update(accountId, LocalStore.UPDATE_KEY, ResponseBlock(response, 12))
            }
            else -> {
                val builder = firstArg as RequestBuilder
                val client = builder.client
                // The argument order differs from the field order: target, builder, params, id.
                val request = RequestBuilder.build(secondArg as RequestTarget, builder, thirdArg as RequestParams, id)
                return client.execute(request).unwrap()
            }
        }
    }
}
