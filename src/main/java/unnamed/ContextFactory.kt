package unnamed

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Opens SQLite databases for Room with the framework helper. Kind 7 (WorkManager's database): the file
 * lives in the no-backup directory and a corrupt file may be dropped on recovery.
 */
class ContextFactory(private val context: Context, @JvmField val kind: Int) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(configuration.name)
            .callback(configuration.callback)
        if (kind == 7) {
            builder.noBackupDirectory(true).allowDataLossOnRecovery(true)
        }
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }
}
