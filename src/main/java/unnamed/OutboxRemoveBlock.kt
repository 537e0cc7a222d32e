package unnamed

/**
 * OutboxSender's removal of an outbox entry, run in its context (kind 16): deletes the row with
 * [entryId].
 */
class OutboxRemoveBlock(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    val owner: OutboxSender,
    val entryId: String?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val id = entryId
        if (id != null) {
            owner.database.outboxDao().deleteBlocking(id)
        }
        return Unit
    }
}

/** The outbox rows of account [accountId], oldest first (OutboxSender.processOutboxForAccount; kind 9). */
class OutboxQueryBlock(val accountId: Long, val kind: Int) : (androidx.sqlite.SQLiteConnection) -> List<OutboxEntity> {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): List<OutboxEntity> =
        connection.prepare("SELECT * FROM OutboxEntity WHERE accountId = ? ORDER BY createdAt").use { statement ->
            statement.bindLong(1, accountId)
            val rows = ArrayList<OutboxEntity>()
            while (statement.step()) rows.add(OutboxDao.read(statement))
            rows
        }
}
