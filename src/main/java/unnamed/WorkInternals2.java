package unnamed;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.work.SystemClock;
import androidx.work.impl.CleanupCallback;
import androidx.work.impl.WorkMigration9To10;

/** WorkManager's own database parts that its Kotlin code keeps module-internal. */
public final class WorkInternals2 {
    private WorkInternals2() {
    }

    /** WorkManager's callback that prunes old finished work when its database opens. */
    public static RoomDatabase.Callback cleanupCallback() {
        return new CleanupCallback(new SystemClock());
    }

    /** WorkManager's database migration from version 9 to 10. */
    public static Migration migration9To10(Context context) {
        return new WorkMigration9To10(context);
    }
}
