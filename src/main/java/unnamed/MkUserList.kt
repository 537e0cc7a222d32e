package unnamed

/** A Misskey user list as the server sends it. */
data class MkUserList(
    val id: String,
    val name: String? = null,
    val userIds: List<String>? = null,
)
