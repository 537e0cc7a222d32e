package unnamed

/**
 * How a moderator resolves a report: an optional [reason], the decision ([resolvedAs], null when
 * the server takes none) and whether to [notify] the reporter.
 */
data class ResolveRequest(
    val reason: String?,
    val resolvedAs: ResolvedAs?,
    val notify: Boolean,
)
