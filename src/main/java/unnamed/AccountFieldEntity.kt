package unnamed

/**
 * One of the account's lists, as the Mastodon API gives it: the name `ContentAdapter`'s lists kind
 * gives its rows (it shows the title).
 */
data class AccountFieldEntity(
    val id: String,
    val title: String,
)
