package unnamed

/**
 * The role of an account as the Mastodon admin API gives it: its [permissions] are the role's
 * permission bits as a decimal string. Any field may be missing.
 */
data class MastodonRole(
    val id: String? = null,
    val name: String? = null,
    val color: String? = null,
    val permissions: String? = null,
)
