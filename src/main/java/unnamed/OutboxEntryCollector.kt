package unnamed

/** Takes the outbox's entries one by one (OutboxActivityCollector sends each one on). */
interface OutboxEntryCollector {
    suspend fun emitOutbox(entry: OutboxEntry)
}
