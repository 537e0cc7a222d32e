package unnamed

/**
 * Which known servers the admin console lists (see InstanceQuery). SimplePolicyManager matches the
 * filter by its ordinal (blocked for 1 and 3, limited for 4, not blocked for 5), which fixes this order.
 */
enum class InstanceFilter {
    ALL,
    BLOCKED,
    NOT_RESPONDING,
    SUSPENDED,
    SILENCED,
    FEDERATING,
}

/** The known-servers filter under the name the Misskey and GoToSocial areas give it. */
typealias AdminFilter = InstanceFilter
