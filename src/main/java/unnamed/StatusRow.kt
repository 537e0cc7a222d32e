package unnamed

/**
 * A row of the StoredStatus table: a status cached for an account (owner), as JSON, with the ids it
 * refers to and when it was made, fetched and started.
 */
data class StatusRow(
    @JvmField val owner: Long,
    @JvmField val id: String,
    @JvmField val json: String,
    @JvmField val authorId: String,
    @JvmField val reblogId: String?,
    @JvmField val inReplyToId: String?,
    @JvmField val conversationId: String?,
    @JvmField val createdAt: Long,
    @JvmField val fetchedAt: Long,
    @JvmField val startedAt: Long,
    @JvmField val version: Long,
)
