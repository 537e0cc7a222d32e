package unnamed

/** The reports about the account the moderation screen (ModerationViewModel2) shows. */
sealed interface AccountReportsState

/** The server's reports area cannot list them, or the role may not see them. */
object ReportsUnavailable : AccountReportsState

object ReportsLoading : AccountReportsState

/** The reports about the account ([reports], a page of them). */
data class ReportsLoaded(@JvmField val reports: List<*>) : AccountReportsState

data class ReportsFailed(@JvmField val error: ReportError) : AccountReportsState
