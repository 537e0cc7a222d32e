/*
 * Warms the cache databases in a fixed order: one write transaction on the pending-action DAO's
 * database, then eleven performDatabaseCall runs with the same flags, each with its own
 * StoreQueryAction code, grouped by the status, notification and relationship databases.
 */
package unnamed

internal suspend fun preloadSequence(warmupSource: CacheRepository) {
    // Each call is awaited before the next, so every query starts only after this transaction has
    // finished.
    withWriteTransaction(warmupSource.pendingActionDao.database, preloadAction(5, null, warmupSource.pendingActionDao))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(12))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(5))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(8))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(11))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(6))
    performDatabaseCall(warmupSource.statusDao.database, false, true, StoreQueryAction(9))
    // The two notification queries sit between the status and relationship groups.
    performDatabaseCall(warmupSource.notificationDao.database, false, true, StoreQueryAction(22))
    performDatabaseCall(warmupSource.notificationDao.database, false, true, StoreQueryAction(21))
    performDatabaseCall(warmupSource.relationshipDao.database, false, true, StoreQueryAction(17))
    performDatabaseCall(warmupSource.relationshipDao.database, false, true, StoreQueryAction(19))
    performDatabaseCall(warmupSource.relationshipDao.database, false, true, StoreQueryAction(18))
}
