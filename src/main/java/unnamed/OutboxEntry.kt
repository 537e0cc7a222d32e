package unnamed

/**
 * An outbox row as OutboxSender reads it (OutboxEntity): its id, its kind ("status" or "chat"),
 * its payload (the draft as JSON) and the id of the draft it was sent from, if any.
 */
interface OutboxEntry {
    fun entryId(): String
    fun kind(): String
    fun payload(): String
    fun sessionId(): Int?
}
