package unnamed

// Looks up the stored entries below the root, takes the last one that has a
// reply target and returns that target once the final query reports success.
internal class ConversationTailFinder(
    private val owner: StoredTimelineCache,
    private val rootId: Long,
    private val account: TimelineType,
    private val targetHost: String,
    private val depth: Int,
) : suspend () -> String? {
    override suspend operator fun invoke(): String? {
        // If no stored row exists for the root on this account and host, there is nothing to
        // search.
        val rootRowId: Long = DbCalls.perform(
            owner.database.accountDao.db,
            true,
            false,
            SuspendFlow2(rootId, account.route, targetHost),
        ) ?: return null
        val ancestors: List<StoredListItem> = DbCalls.perform(
            owner.database.accountDao.db,
            true,
            false,
            SuspendFlow3(rootId, account.route, rootRowId, depth + 1, 1),
        )
        // Only entries with a reply target count. If none has one, there is no tail.
        val deepest: StoredListItem = ancestors.lastOrNull { item -> item.itemId != null } ?: return null
        val currentId = deepest.itemId
        // The reply target is returned only when this query reports true. Otherwise the result is
        // null.
        if (!(DbCalls.perform(
                owner.database.accountDao.db,
                true,
                false,
                SuspendFlow4(rootId, account.route, deepest.rowId, 1),
            ) as Boolean)) return null
        return currentId
    }
}
