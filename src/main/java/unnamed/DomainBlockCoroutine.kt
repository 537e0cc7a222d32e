/*
 * Runs one of three list operations on the receiver, chosen by `kind`. Kind 0 reorders rules, 1
 * adds items, and any other value sets the items; the receiver is cast to match.
 */
package unnamed

class DomainBlockCoroutine(
    private val kind: Byte,
    private val items: List<Any?>,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0.toByte() -> (receiver as RulesHost).rules().reorderRules(items)
            1.toByte() -> (receiver as ItemListService).addItems(items)
            else -> (receiver as ItemListService).setItems(items)
        }
    }
}
