package unnamed

/**
 * A status as a StoredStatus row holds it (StoreCodec.toStoredStatus): its JSON without the account
 * and the boosted status, its author's id, the boosted status' id, the replied-to status' id, its
 * conversation id (null when empty), its creation time and its untold flags' names.
 */
data class FilterRule(
    @JvmField val json: String,
    @JvmField val authorId: String,
    @JvmField val reblogId: String?,
    @JvmField val inReplyToId: String?,
    @JvmField val conversationId: String?,
    @JvmField val createdAt: Long,
    @JvmField val untolds: List<String>,
)

/**
 * A notification as a StoredNotification row holds it (StoreCodec.toStoredNotification): its JSON
 * without the account, status and target, its type's API name, the ids of its account, status and
 * target account, and its creation time.
 */
data class StatusFilterEntry(
    @JvmField val json: String,
    @JvmField val type: String,
    @JvmField val accountId: String,
    @JvmField val statusId: String?,
    @JvmField val targetId: String?,
    @JvmField val createdAt: Long,
) {
    fun payload(): String = json
}
