package unnamed

/**
 * The GoToSocial server rules: its admin API lists, adds, edits and deletes rules, each only a text
 * (no hint, priority or order).
 */
class RuleRepository(private val api: AdminApi) : ServerRuleActions {

    override fun ruleIds(): Set<SortMode> = emptySet()

    // Rules without an id are dropped; a missing text becomes "".
    override suspend fun getSnapshot(): List<Repository> = api.listInstanceRules().mapNotNull { it.toRule() }

    override suspend fun createRule(rule: Repository): Repository? = api.createInstanceRule(rule.text).toRule()

    override suspend fun updateRule(rule: Repository): Repository? {
        val id = rule.id ?: return null
        return api.updateInstanceRule(id, rule.text).toRule()
    }

    // The API's DELETE of the rule; a rule without an id sends nothing.
    override suspend fun deleteRule(rule: Repository) {
        rule.id?.let { api.getInstanceRule(it) }
    }

    private fun GtsRule.toRule(): Repository? = id?.let { Repository(it, text ?: "", null, null) }
}
