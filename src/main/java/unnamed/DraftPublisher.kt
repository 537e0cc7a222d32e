/*
 * Two suspending helpers: publishDraft runs a RecordSyncAction with the draft's fields inside a
 * CacheRepository transaction, and syncDraft fetches a message, stores its cursor in cc and
 * returns its payload.
 */
package unnamed

private suspend fun publishDraft(
    target: CacheRepository,
    inReplyToId: Long,
    randomUUID: String,
    statusUrl: String?,
    localId: String?,
    scheduledAt: Long?,
    content: String?,
) {
    target.runInTransaction(RecordSyncAction(target, inReplyToId, randomUUID, statusUrl, localId, scheduledAt, content, null))
}

private suspend fun syncDraft(
    target: TranslationFetcher,
    context: AppContext,
    self: Account,
    postProcessor: PendingSet,
    cc: CursorRef,
    position: Long,
    statusKey: String?,
): Any? {
    // A null fetch returns null at once and leaves cc unchanged.
    val m = target.fetchMessage(context, self, statusKey, postProcessor, position) ?: return null

    cc.value = cursorOf(m)

    return m.payload()
}
