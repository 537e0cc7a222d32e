package unnamed

/**
 * The handler of relationship actions that ModerationViewModel and StatusRepository are given. Its
 * runAction runs an action for an account (RunActionContinuation is its state machine's frame);
 * undoFollow takes back a queued follow (ZfContinuation is its frame).
 */
class NotificationActionHandler {
    /** Runs the action for the account and gives back what it gives; no action gives null. */
    suspend fun runAction(account: Account?, action: (suspend (Account?) -> Any?)?): Any? = action?.invoke(account)

    /**
     * Takes back a follow by its unfollow: when [unfollow] undoes [follow] (the same account's follow
     * and unfollow of the same target), the followed account's rows leave the account's stored
     * pages ([listDao], one page at a time) and [listener] hears of it. Gives whether the two matched.
     */
    suspend fun undoFollow(follow: PendingAction?, unfollow: PendingAction?, listener: FollowUndoListener?, listDao: DispatcherContext?): Any? {
        if (follow == null || unfollow == null || listDao == null) return false
        if (follow.kind != "follow" || unfollow.kind != "unfollow" || follow.owner != unfollow.owner || follow.targetId != unfollow.targetId) {
            return false
        }
        val keys = listDao.findKeysContaining(follow.owner, ContentKind.ACCOUNT.label, listOf(follow.targetId))
        for (index in keys.indices) {
            val positions = listDao.getItems(follow.owner, keys[index])
                .filter { it.kind == ContentKind.ACCOUNT.label && it.itemId == follow.targetId }
                .map { it.position }
            if (positions.isNotEmpty()) listDao.deleteItems(follow.owner, keys[index], positions)
        }
        listener?.onFollowUndone(follow)
        return true
    }
}

/** Told when undoFollow took a follow back (the follow's action). */
fun interface FollowUndoListener {
    fun onFollowUndone(follow: PendingAction)
}
