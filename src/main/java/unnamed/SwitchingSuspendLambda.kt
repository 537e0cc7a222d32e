package unnamed

internal suspend fun storedTimelineCache(
    storedCache: StoredTimelineCache,
    statuses: List<*>,
    accountId: Long
): Any? {
    return storedCache.database.timelineDao
        .loadStatusBatch(accountId, statuses)
}

internal suspend fun snapshotRepositoryOne(
    snapshots: SnapshotRepository,
    valueHolder: ValueHolder,
    accountId: Long
): Any? {
    // valueHolder.value must be a String, or the cast throws. A null lookup result gives null
    // without deserializing.
    return (valueHolder.value as String)
        .let { conversationId ->
            snapshots.database.conversationDao
                .runInTransaction(accountId, conversationId)
        }
        ?.let { conversationEntity ->
            // Found in the database
            snapshots.deserializeSnapshot(conversationEntity, valueHolder)
        }
}

internal suspend fun deferredWrapper(
    holder: ChatHolder,
    deferred: DeferredWrapper,
    accountId: Long
) {
    // Start collecting updates from the database
    val repository = holder.repository
    // Watches the ChatEntity table; results of the accountId query reach deferred through
    // ChatFlowCollector.
    RoomFlows.observeTables(
        (repository as ChatRepository).store.database,
        false, arrayOf<String>("ChatEntity"),
        ChatMessagesQuery(accountId)
    ).collectInto(ChatFlowCollector(deferred, 3))
}
