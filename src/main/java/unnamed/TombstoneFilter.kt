package unnamed

/**
 * Hides a status whose author ("author", "author-home"), author's server ("domain"), post or
 * conversation ("muted-post", "muted-conversation") has a tombstone in [byKind] (the deleted ids by
 * tombstone kind, as StoredTimelineCache.loadTombstones reads them).
 */
class TombstoneFilter(val byKind: Map<String, Set<String>>, val kind: Int) : (CacheItem) -> Boolean {
    override fun invoke(item: CacheItem): Boolean {
        if (item !is StatusItem) return false
        val status = item.status
        val account = status.account
        val authors = byKind["author"].orEmpty() + byKind["author-home"].orEmpty()
        if (account.id in authors) return true
        if (account.isRemote() && account.username.substringAfter('@') in byKind["domain"].orEmpty()) return true
        return StoredTimelineCache.isMuted(status, LinkedHashMap(byKind))
    }
}
