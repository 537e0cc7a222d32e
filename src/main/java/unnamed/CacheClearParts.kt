package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.withTransaction

/*
 * What preloadSequence (PreloadSequence.kt) calls: the DAOs' database under the name it reads, Room's
 * suspending call and write transaction, and the block it runs in that transaction.
 */

val AppDatabase2.database: AccountRepository2 get() = db

val SyncStore.database: AccountRepository2 get() = db

/** Runs [action] on a connection of [database] (Room's performSuspending). */
suspend fun performDatabaseCall(database: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, action: fz2): Any? =
    performSuspending(database, isReadOnly, inTransaction) { action.invoke(it) }

/** Runs [block] in one write transaction of [database]. */
suspend fun <R> withWriteTransaction(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)

/**
 * The block preloadSequence runs first: the queued actions (PendingAction) go before the stored
 * statuses they point at.
 */
fun preloadAction(kind: Int, completion: Any?, dao: SyncStore): suspend () -> Unit = { dao.deleteAll() }
