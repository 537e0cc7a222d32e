package unnamed

/** Where [ComposeViewModel2.runSuspend] sends: a count, a draft, or a draft by its id. */
interface DraftSender {
    suspend fun sendCount(count: Int)

    suspend fun sendEntry(entry: DraftEntity)

    suspend fun sendId(id: Int)
}
