/*
 * Runs one rule operation against the account's rules: kind 0 creates, 1 updates and returns Unit,
 * and any other value deletes.
 */
package unnamed

class ActionCoroutine(private val scope: Repository, private val kind: Byte) {
    suspend operator fun invoke(api: AccountHolder): Any? {
        val rules = api.rules
        return when (kind.toInt()) {
            0 -> rules.createRule(scope)
            1 -> {
                rules.updateRule(scope)
                Unit
            }
            else -> rules.deleteRule(scope)
        }
    }
}
