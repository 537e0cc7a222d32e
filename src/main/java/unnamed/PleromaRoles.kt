package unnamed

/** The admin and moderator flags of a user in the server's admin API; either may be missing. */
data class PleromaRoles(
    val admin: Boolean?,
    val moderator: Boolean?,
)
