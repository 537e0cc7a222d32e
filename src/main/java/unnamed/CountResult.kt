package unnamed

/**
 * A counted total from the admin API (open reports, waiting sign-ups): [value] items, and
 * [capped] when the count stopped early or the server gave no exact total, so there may be more.
 */
data class CountResult(val value: Int, val capped: Boolean)
