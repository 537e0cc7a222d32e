package unnamed

/** What a domain import makes of its domains: restrictions (blocks) or allows. */
enum class SyncMode2 {
    RESTRICT,
    ALLOW,
}
