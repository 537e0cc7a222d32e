package unnamed

/** Fetches one page of users for a list holder (kind 11: the users found for [target]). */
class PageRequest(
    private val kind: Byte,
    private val continuation: Any?,
    private val holder: MultiRoleHolder,
    private val target: String,
) : suspend (NotesQuery) -> List<MkUser> {
    override suspend fun invoke(query: NotesQuery): List<MkUser> {
        val client = (holder.secondary as MisskeyAdminCalls).api
        return client.fetch<List<MkUser>>(
            "users/search",
            "query" to target,
            "limit" to query.limit,
        ) ?: emptyList()
    }
}
