package unnamed

/** Binds a view to the relationships its accounts have: brings in the ones [repository] lacks. */
class RelationshipsBinder(val repository: BookmarkRepository) {
    suspend fun bind(ids: List<String>?) {
        val state = repository
        state.fetchItems(ids)
    }
}
