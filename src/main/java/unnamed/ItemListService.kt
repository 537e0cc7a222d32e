package unnamed

/** A service keeping a list of items: [addItems] appends to it, [setItems] replaces it. */
interface ItemListService {
    suspend fun addItems(items: List<Any?>): Any?

    suspend fun setItems(items: List<Any?>): Any?
}
