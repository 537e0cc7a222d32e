/*
 * Holds a Room database's settings in plain mutable fields and applies them to a fresh Room
 * builder on each build call, so a field changed after one build only reaches later builds.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.concurrent.Executor

/**
 * The settings of a Room database as fields (name null: in memory), built by Room's own builder.
 */
class DatabaseBuilder(
    @JvmField val context: Context,
    @JvmField val databaseClass: Class<*>,
    @JvmField val name: String?
) {
    @JvmField var allowMainThreadQueries: Boolean = false
    @JvmField var openHelperFactory: SupportSQLiteOpenHelper.Factory? = null
    @JvmField var queryExecutor: Executor? = null
    @JvmField val callbacks: MutableList<RoomDatabase.Callback> = ArrayList()
    @JvmField val migrations: MutableList<Migration> = ArrayList()
    /**
     * True by default, and then build asks for no destructive fallback, leaving a missing
     * migration path to Room's own handling.
     */
    @JvmField var requireMigration: Boolean = true
    @JvmField var allowDestructiveMigrationOnDowngrade: Boolean = false
    /**
     * Read by both fallbacks below: whether a destructive fallback also drops tables the database
     * class does not define.
     */
    @JvmField var dropAllTablesOnFallback: Boolean = false

    fun addMigration(migration: Migration) {
        migrations.add(migration)
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): RoomDatabase {
        val klass = databaseClass as Class<RoomDatabase>
        // A null name picks the in-memory builder; any other name becomes the database file's
        // name.
        val builder = if (name == null) Room.inMemoryDatabaseBuilder(context, klass) else Room.databaseBuilder(context, klass, name)
        if (allowMainThreadQueries) {
            builder.allowMainThreadQueries()
        }
        openHelperFactory?.let { builder.openHelperFactory(it) }
        queryExecutor?.let { builder.setQueryExecutor(it) }
        for (callback in callbacks) {
            builder.addCallback(callback)
        }
        // All migrations go in one call, in the order addMigration received them.
        builder.addMigrations(*migrations.toTypedArray())
        if (!requireMigration) {
            builder.fallbackToDestructiveMigration(dropAllTablesOnFallback)
        }
        if (allowDestructiveMigrationOnDowngrade) {
            builder.fallbackToDestructiveMigrationOnDowngrade(dropAllTablesOnFallback)
        }
        return builder.build()
    }
}
