package unnamed;

import androidx.room.migration.Migration;

/**
 * AppDatabase's schema steps 10→11 to 28→29 and 10→13; [kind] says which step this is. The SQL of these steps is not in
 * the code, so none is given here: Room's Migration reports that it has no migration body when
 * an older database is opened.
 */
public final class IntermediateMigrations extends Migration {
    public final int kind;

    public IntermediateMigrations(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }
}
