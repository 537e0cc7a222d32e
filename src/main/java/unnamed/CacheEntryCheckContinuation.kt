package unnamed

internal suspend fun `isCacheEntryFresh`(repository: SnapshotRepository,
    group: Long,
    entry: EntryKey,
    timestamp: Long?,
    now: Long,
    preview: String): Boolean {
  val database = repository.client
  if (!(CacheAccess.isEnabled(group, database.accountProvider) as Boolean)) return false
  val tag = entry.key as String
  val entity = database.snapshotDao.load(group, tag)
  // If a timestamp is given, a stored record with exactly that timestamp must exist.
  if (timestamp != null && (entity == null || entity.savedAt != timestamp)) return false
  if (entity != null) {
    val entityTimestamp = entity.savedAt
    // A newer entry that is not more than a minute in the future is kept.
    if (entityTimestamp > now && entityTimestamp <= database.clock.now() + 60000L) return false
  }
  // This is reached only when every check passed. The record is stored with `now` as its
  // timestamp.
  database.snapshotDao.runInTransaction(CacheRecord(group, tag, preview, now))
  return true
}
