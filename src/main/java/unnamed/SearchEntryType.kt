package unnamed

/** What a search asks for (the v2 search's "type"): statuses, accounts or hashtags. */
enum class SearchEntryType(@JvmField val apiName: String) {
    STATUS("statuses"),
    ACCOUNT("accounts"),
    HASHTAG("hashtags"),
}
