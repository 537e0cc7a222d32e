package unnamed

/** What holds a server's rules section: [rules] gives its rule actions (reordering among them). */
interface RulesHost {
    fun rules(): ServerRuleActions
}
