package unnamed

/**
 * A searched access-blocks list (TabbedSearchViewModel's first and second tabs): the items of the
 * list's load whose text holds the search (any case), all of them while the search is empty. Kind 0
 * searches the e-mail domain blocks by domain, kind 1 the IP blocks by address.
 */
class EventHookArgs(private val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(load: Any?, query: Any?): Any? {
        val text = (query as String).trim()
        return (load as FlowSource).items.filter { item ->
            text.isEmpty() || when (kind.toInt()) {
                0 -> (item as DomainBlock2).domain
                1 -> (item as IpBlock).ip
                else -> throw IllegalArgumentException("No kind $kind")
            }.contains(text, ignoreCase = true)
        }
    }
}
