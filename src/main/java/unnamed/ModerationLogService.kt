package unnamed

/** The server's moderation log, as its admin API lets moderators read it. */
interface ModerationLogService {
    /** Whether [LogQuery.text] filters the log. */
    val isSearchable: Boolean

    /** A page of log entries ([AdminLogItem]) after [cursor] (null for the first page). */
    suspend fun loadLogs(query: LogQuery, cursor: String?): AdminPage
}
