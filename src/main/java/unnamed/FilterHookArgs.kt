package unnamed

/**
 * The header filters the access-blocks screen's header list shows (TabbedSearchViewModel's fourth
 * tab, kind 1): those of the list's load that the header mode keeps (all, the allows or the blocks).
 */
class FilterHookArgs(private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(load: Any?, mode: Any?): Any? {
        if (kind.toInt() != 1) {
            throw IllegalArgumentException("No kind $kind")
        }
        return (load as FlowSource).items.filter { item ->
            when (mode as AccessRuleMode) {
                AccessRuleMode.ALL -> true
                AccessRuleMode.ALLOWS -> (item as HeaderFilter).allow
                AccessRuleMode.BLOCKS -> !(item as HeaderFilter).allow
            }
        }
    }
}
