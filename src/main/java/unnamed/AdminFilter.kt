package unnamed

/** Which known servers the admin console lists (see InstanceQuery). */
enum class AdminFilter {
    ALL,
    BLOCKED,
    SILENCED,
    SUSPENDED,
    NOT_RESPONDING,
    FEDERATING,
}
