package unnamed

/**
 * What a reports area lets the reports list be filtered by, with the area's admin web page
 * ([adminUrl], null where the server has none): the report states it lists ([stateChoices], null
 * for all), the filters it takes ([visibleFilters], ModerationAction's FILTER_ kinds) and the
 * server's rules a report can name ([ruleChoices], none until they are fetched, [withRules]).
 */
data class ReportsFilterHolder(
    @JvmField val adminUrl: String?,
    @JvmField val stateChoices: List<AdminReportState?>,
    @JvmField val visibleFilters: Set<ModerationAction>,
    @JvmField val ruleChoices: List<RuleFilter> = emptyList(),
) {
    fun withRules(rules: List<RuleFilter>): ReportsFilterHolder = copy(ruleChoices = rules)
}
