package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The rules screen's server calls, written out for RulesViewModel until the first commit's
 * coroutine classes compile: LoadPagesCoroutine's kind 4 (the load), SuspendingAction's kinds 21
 * (add), 22 (delete) and 23 (reorder), TaskDispatchCoroutine's kind 5 (an edit) and
 * RefreshCoroutine's kind 15 (showing the saved order again); SuspendingAction.kt holds kinds
 * 21-23 under other names (TaskListViewModel, Task, TaskOption). Each runs against the admin
 * account's rules area; a failure shows as the list's error (the load) or as the screen's error
 * event (a change).
 */
object RulesActions {
    private suspend fun <T> RulesViewModel.call(block: suspend (ServerRuleActions) -> T): Outcome =
        fetchAccountState { state -> outcomeOf { block(state.backend.getRules()!!) } }

    /** A rule created (kind 0), changed (1) or removed (other kinds) by the first commit's ActionCoroutine. */
    private suspend fun RulesViewModel.run(action: ActionCoroutine): Outcome =
        fetchAccountState { state -> outcomeOf { action(state.backend) } }

    private fun RulesViewModel.current(): RulesUiState = uiState.value as RulesUiState

    @JvmStatic
    fun load(model: RulesViewModel): suspend CoroutineScope.() -> Unit = {
        val outcome = model.call { area -> area.ruleIds() to area.getSnapshot() }
        val error = outcome.errorOrNull()
        if (error != null) {
            model.state.value = RulesUiState.`copy$default`(model.current(), null, ErrorState(error), null, 5)
        } else {
            @Suppress("UNCHECKED_CAST")
            val loaded = (outcome as Outcome.Success).value as Pair<Set<SortMode>, List<Repository>>
            model.state.value = RulesUiState.`copy$default`(model.current(), null, null, loaded.first, 3)
            model.setRules(RulesViewModel.sortIfNeeded(ArrayList(loaded.second)))
        }
    }

    /** A rule from the form: the hint where the server keeps hints, the typed priority (else the end of the list) where it keeps priorities. */
    private fun RulesViewModel.ruleOf(id: String?, form: RuleForm): Repository {
        val features = current().features ?: emptySet<Any>()
        val hint = form.hint.trim()
        var priority: Int? = if (features.contains(SortMode.PRIORITY)) form.priority.trim().toIntOrNull() else null
        if (priority == null && id == null && features.contains(SortMode.PRIORITY)) priority = current().rules.size
        return Repository(id, form.text.trim(), if (features.contains(SortMode.HINT) && hint.isNotEmpty()) hint else null, priority)
    }

    @JvmStatic
    fun add(model: RulesViewModel, form: RuleForm): suspend () -> Any? = {
        val outcome = model.run(ActionCoroutine(model.ruleOf(null, form), 0))
        if (outcome is Outcome.Success) {
            val created = outcome.value as Repository
            // The list is reordered with the rule as the server gave it back.
            model.setRules(RulesViewModel.sortIfNeeded(ArrayList(model.current().rules + created)))
            model.channel.trySend(created)
        }
        outcome.errorOrNull()?.let { model.sendEvent(it) }
        Unit
    }

    @JvmStatic
    fun update(model: RulesViewModel, rule: Repository, form: RuleForm): suspend () -> Any? = {
        val updated = model.ruleOf(rule.id, form)
        val outcome = model.run(ActionCoroutine(updated, 1))
        if (outcome is Outcome.Success) {
            model.setRules(RulesViewModel.sortIfNeeded(ArrayList(model.current().rules.map { if ((it as Repository).id == rule.id) updated else it })))
        }
        outcome.errorOrNull()?.let { model.sendEvent(it) }
        Unit
    }

    @JvmStatic
    fun delete(model: RulesViewModel, rule: Repository): suspend () -> Any? = {
        val outcome = model.run(ActionCoroutine(rule, 2))
        if (outcome is Outcome.Success) {
            // Every rule with the removed id is dropped.
            model.setRules(model.current().rules.filter { (it as Repository).id != rule.id })
        }
        outcome.errorOrNull()?.let { model.sendEvent(it) }
        Unit
    }

    @JvmStatic
    fun reorder(model: RulesViewModel, rules: Iterable<*>): suspend () -> Any? = {
        val outcome = model.call { area -> area.reorderRules(rules.toList()) }
        if (outcome is Outcome.Success) {
            @Suppress("UNCHECKED_CAST")
            model.setRules(outcome.value as List<Any?>)
        }
        val error = outcome.errorOrNull()
        if (error != null) {
            // On failure the list goes back to the order last saved.
            model.state.value = RulesUiState.`copy$default`(model.current(), model.rules, null, null, 6)
            model.sendEvent(error)
        }
        Unit
    }

    /** A reorder already running: the saved order is shown again. */
    @JvmStatic
    fun restore(model: RulesViewModel): suspend CoroutineScope.() -> Unit = {
        model.state.value = RulesUiState.`copy$default`(model.current(), model.rules, null, null, 6)
    }
}
