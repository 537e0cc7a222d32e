package unnamed;

import androidx.room.migration.Migration;

/**
 * AppDatabase's schema step 42→43. Its SQL is not in the code, so none is given here: Room's
 * Migration reports that it has no migration body when an older database is opened.
 */
public final class SingleMigration extends Migration {
    public SingleMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }
}
