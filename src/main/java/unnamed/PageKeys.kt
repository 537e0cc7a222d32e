package unnamed

/** Which ids a page of users is cut at: DEFAULT takes the Mastodon ids as Misskey ids. */
enum class PageKeys {
    DEFAULT,
}
