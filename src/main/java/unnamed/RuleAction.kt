package unnamed

/**
 * One edit of a server's rule list (create, delete or update), applied to the list of rule texts;
 * a rule's id is its position in the list.
 */
internal class RuleAction private constructor(
    private val holderToCreateRulePosition: IntHolder?,
    private val rule: Repository,
    private val repository: ServerRulesRepository?,
    private val kind: Int,
) : (List<String>) -> List<String> {

    /** Appends the rule and records its position in [holderToCreateRulePosition]. */
    constructor(holderToCreateRulePosition: IntHolder, rule: Repository, repository: ServerRulesRepository) :
        this(holderToCreateRulePosition, rule, repository, CREATE)

    /** Removes the rule at its id. */
    constructor(rule: Repository) : this(null, rule, null, DELETE)

    /** Replaces the text at the rule's id. */
    constructor(rule: Repository, repository: ServerRulesRepository) : this(null, rule, repository, UPDATE)

    override fun invoke(rules: List<String>): List<String> {
        val result = rules.toMutableList()
        when (kind) {
            CREATE -> {
                result.add(rule.text)
                holderToCreateRulePosition!!.value = result.size - 1
            }
            DELETE -> result.removeAt(rule.id.toInt())
            else -> result[rule.id.toInt()] = rule.text
        }
        return result
    }

    private companion object {
        const val CREATE = 0
        const val DELETE = 1
        const val UPDATE = 2
    }
}

/** Puts a server's rule texts in the order of the given ids (list positions, as strings). */
internal class ReorderAction(private val ids: List<*>) : (List<String>) -> List<String> {
    override fun invoke(rules: List<String>): List<String> = ids.map { rules[(it as String).toInt()] }
}
