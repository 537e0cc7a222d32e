package unnamed;

import androidx.room.migration.Migration;

/**
 * AppDatabase's schema steps 2→3, 3→4, 4→5, 5→6, 6→7 and 29→55; [kind] says which step this is. The SQL of these steps is not in
 * the code, so none is given here: Room's Migration reports that it has no migration body when
 * an older database is opened.
 */
public final class Migrations extends Migration {
    public final int kind;

    public Migrations(int startVersion, int endVersion, byte kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }
}
