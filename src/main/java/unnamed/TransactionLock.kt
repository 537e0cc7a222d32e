package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * A database transaction held like a lock: [lock] begins it, [markSuccessful] has [unlock] commit
 * it, and [unlock] ends it (rolling back unless marked).
 */
class TransactionLock(@JvmField val database: SupportSQLiteDatabase) {
    fun lock() {
        database.beginTransaction()
    }

    fun markSuccessful() {
        database.setTransactionSuccessful()
    }

    fun unlock() {
        database.endTransaction()
    }
}
