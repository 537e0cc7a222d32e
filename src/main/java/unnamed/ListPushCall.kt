package unnamed

/** Adds one account to a user list through a list holder (kind 19 of [MultiRoleHolder]). */
class ListPushCall(
    private val holder: MultiRoleHolder,
    private val listId: String,
    private val accountId: String,
    private val continuation: Any?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val userId = (holder.primary as MastodonClient).resolveUserId(accountId)
        (holder.secondary as MisskeyAdminCalls).post("users/lists/push", Pair("listId", listId), Pair("userId", userId))
        return Unit
    }
}
