package unnamed;

import androidx.room.migration.Migration;

/**
 * AppDatabase's schema steps 7→8, 8→9 and 9→10; [kind] says which step this is. The SQL of these steps is not in
 * the code, so none is given here: Room's Migration reports that it has no migration body when
 * an older database is opened.
 */
public final class EarlyMigrations extends Migration {
    public final int kind;

    public EarlyMigrations(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }
}
