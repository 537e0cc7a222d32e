package unnamed

/**
 * A StoredListState row: when an owner's list was last refreshed, its last failure (when and its
 * key), whether its end was reached, and the cursor of its next page.
 */
data class StoredListStateRow(
    val owner: Long,
    val listKey: String,
    val refreshedAt: Long?,
    val failedAt: Long?,
    val failureKey: String?,
    val reachedEnd: Boolean,
    val nextCursor: String?,
)
