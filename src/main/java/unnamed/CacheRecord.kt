package unnamed

/** A stored snapshot (a StoredSnapshot row): an owner's JSON value under a key, with when it was saved. */
data class CacheRecord(
    val owner: Long,
    val key: String,
    val data: String,
    val savedAt: Long,
)
