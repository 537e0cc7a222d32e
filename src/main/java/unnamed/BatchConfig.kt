package unnamed

/** The key of a row of the sign-ups list (SelectionViewModel): an account's id, or an id as it is. */
class BatchConfig(private val kind: Int) : (Any) -> Any? {
    override fun invoke(item: Any): Any? = (item as? Account2)?.id ?: item
}
