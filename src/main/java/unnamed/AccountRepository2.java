package unnamed;

import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

/** The app's name for Room's database base class; AppDatabase extends it. */
public abstract class AccountRepository2 extends RoomDatabase {

    /** Lets the schema delegate start the invalidation tracker on a newly opened connection. */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
