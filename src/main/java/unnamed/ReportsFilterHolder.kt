package unnamed

/**
 * What a reports area lets the reports list be filtered by: the report states it lists
 * ([stateChoices], null for all), the filters it takes ([visibleFilters], ModerationAction's
 * FILTER_ kinds) and the server's rules a report can name ([ruleChoices]).
 */
data class ReportsFilterHolder(
    @JvmField val stateChoices: List<AdminReportState?>,
    @JvmField val visibleFilters: Set<ModerationAction>,
    @JvmField val ruleChoices: List<RuleFilter>,
)
