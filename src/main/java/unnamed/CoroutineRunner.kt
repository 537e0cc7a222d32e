/*
 * Adapts Room's suspending connection runner, its column lookup and NavUtils' parent-activity
 * intents to the call shapes the app uses. The Java-facing runners take the continuation first and
 * start a suspend lambda around Room's runner uninterceptedly. They therefore return either the
 * block's result or the suspended marker, and in the second case the given continuation is resumed
 * later. The Kotlin suspend runners call Room directly with the same four arguments and add no
 * logic of their own.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NavUtils
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndex as roomGetColumnIndex
import androidx.room.util.performSuspending as roomPerformSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Room's connection runners and column lookup, and NavUtils' parent intents, under the names the app calls. */
object CoroutineRunner {
    /** Room's performSuspending for Java callers, which pass the continuation first. */
    @JvmStatic
    fun <R> performSuspending(continuation: Continuation<R>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): Any? =
        suspend { roomPerformSuspending(db, isReadOnly, inTransaction, block) }.startCoroutineUninterceptedOrReturn(continuation)

    /**
     * Same call as performSuspending, argument for argument; a Java caller must read a returned
     * COROUTINE_SUSPENDED as "the result comes through the continuation".
     */
    @JvmStatic
    fun <R> runSuspending(continuation: Continuation<R>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): Any? =
        performSuspending(continuation, db, isReadOnly, inTransaction, block)

    /**
     * Suspends until Room's runner returns the block's value; performQuery and runQuery below are
     * this same call under other names.
     */
    suspend fun <R> perform(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        roomPerformSuspending(db, isReadOnly, inTransaction, block)

    suspend fun <R> performQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        roomPerformSuspending(db, isReadOnly, inTransaction, block)

    /** Room's performSuspending as a query flow calls it on each change (SetEmitCollector), block untyped. */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolve(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: kotlin.jvm.functions.Function1<*, *>): Any? =
        roomPerformSuspending(db, isReadOnly, inTransaction, block as (SQLiteConnection) -> Any?)

    suspend fun <R> runQuery(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        roomPerformSuspending(db, isReadOnly, inTransaction, block)

    /** The index of the named column, -1 when absent (Room's getColumnIndex). */
    @JvmStatic
    fun getColumnIndex(statement: SQLiteStatement, name: String): Int = roomGetColumnIndex(statement, name)

    /**
     * Null when the activity's manifest entry names no parent activity.
     */
    @JvmStatic
    fun parentIntentOf(activity: Activity): Intent? = NavUtils.getParentActivityIntent(activity)

    /**
     * The parent is read through the package manager, hence the declared NameNotFoundException
     * when the component cannot be found.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun parentIntentFor(context: Context, componentName: ComponentName): Intent? = NavUtils.getParentActivityIntent(context, componentName)
}
