package unnamed

/** The report actions and list filters a server's admin API offers, so the screens show only those. */
enum class ReportField {
    REOPEN,
    CLOSE,
    NOTES,
    ASSIGN,
    CATEGORY,
    RULES,
    FORWARD,
    MODERATION_NOTE,
    RESOLVE_AS,
    RESOLVE_COMMENT,
    FILTER_ORIGIN,
    FILTER_REPORTER,
    FILTER_TARGET,
    FILTER_ASSIGNEE,
    FILTER_RULE,
}
