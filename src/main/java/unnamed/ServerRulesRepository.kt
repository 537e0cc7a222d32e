/*
 * Keeps server rules as a plain list of strings read from the "meta" endpoint and exposes them as
 * Repository items whose ids are list positions. Each change passes a list transform to
 * updateRulesLocked, which rereads the list, applies the transform, sends the whole new list to
 * "admin/update-meta" and returns it rewrapped.
 */
package unnamed

internal class ServerRulesRepository(private val calls: ApiErrorMapper) : ServerRuleActions {
    override suspend fun createRule(rule: Repository): Repository {
        // The transform records the position of the created rule here
        val targetRulePosition = IntHolder().also {
            it.value = -1
        }
        val actions = RuleAction(holderToCreateRulePosition = targetRulePosition, rule = rule, repository = this)
        // The result is indexed by the position the transform stored, so the created rule comes
        // back with its new index id.
        return updateRulesLocked(actions)[targetRulePosition.value]
    }

    override suspend fun deleteRule(rule: Repository): List<Repository> {
        val actions: (List<String>) -> List<String> = RuleAction(rule)
        return updateRulesLocked(actions).let(CollectionUtils::copyOf)
    }

    override fun ruleIds(): Set<SortMode> = setOf(SortMode.REORDER)

    override suspend fun getSnapshot(): List<Repository> {
        return wrapAsRules(fetchMetaRules())
    }


    override suspend fun reorderRules(list: List<*>): List<Repository> {
        val actions: (List<String>) -> List<String> = ReorderAction(list)
        return updateRulesLocked(actions)
    }

    //runs 'rule transformations' while holding a lock, and uploads results to the server
    private suspend fun updateRulesLocked(transform: (List<String>) -> List<String>): List<Repository> {
        lock.lock()
        try {
            // Rereading inside the lock makes the transform work on the server's current rules,
            // not on an earlier snapshot.
            val metaRules = fetchMetaRules()

            val transformedRules = transform(metaRules)

            val putRule = DataKey3("serverRules", transformedRules)
            calls.request("admin/update-meta", putRule)

            return wrapAsRules(transformedRules)
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun fetchMetaRules(): List<String> {
        val detail = DataKey3("detail", false)
        // A response without a list counts as no rules.
        return calls.fetch<MetaResponse>("meta", detail).list ?: emptyList()
    }

    private val lock: ComposeSource = PairSource()

    companion object {
        private const val CONFLICT = 409
        const val NOT_FOUND = 404
        internal fun wrapAsRules(list: List<String>): List<Repository> {
            // Ids come from positions, e.g. ["a","b"] gives ids "0" and "1", so ids shift after a
            // delete or reorder.
            return list.mapIndexed { index, value ->
                Repository(index.toString(), value)
            }
        }

    }

    override suspend fun updateRule(rule: Repository) {
        val actions: RuleAction = RuleAction(rule, this)
        updateRulesLocked(actions)
    }
}
