package unnamed

/** The server's moderation log, as its admin API lets moderators read it. */
interface ModerationLogService {
    /** Whether [LogQuery.text] filters the log. */
    val isSearchable: Boolean

    /** The actions the log can be filtered by ([LogQuery.type]; none where it cannot). */
    val logTypes: List<String> get() = emptyList()

    /** A page of log entries ([AdminLogItem]) after [cursor] (null for the first page). */
    suspend fun loadLogs(query: LogQuery, cursor: String?): AdminPage
}
