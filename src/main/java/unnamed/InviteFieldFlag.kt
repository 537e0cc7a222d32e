package unnamed

/** The invite options and actions a server's admin API offers, so the invite screen shows only those. */
enum class InviteFieldFlag {
    MAX_USES,
    EXPIRY,
    COUNT,
    REVOKE,
    DELETE,
    EMAIL,
}
