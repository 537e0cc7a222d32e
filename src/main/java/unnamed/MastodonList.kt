package unnamed

/** A list of accounts in the Mastodon shape the app shows. */
data class MastodonList(
    val id: String,
    val title: String,
) {
    fun title(): String = title
}
