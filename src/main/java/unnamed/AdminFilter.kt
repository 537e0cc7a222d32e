package unnamed

/**
 * Which known servers the admin console lists (see InstanceQuery). SimplePolicyManager matches the
 * filter by its ordinal, which fixes this order.
 */
enum class AdminFilter {
    ALL,
    BLOCKED,
    SILENCED,
    SUSPENDED,
    NOT_RESPONDING,
    FEDERATING,
}
