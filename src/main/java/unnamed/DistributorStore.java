package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The push registrations' database.
 */
public final class DistributorStore {
    /** The database's helper (tables "distributors" and "tokens"). */
    public final SQLiteOpenHelper openHelper;

    public DistributorStore(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }

    /** The token row under the cursor (columns "distributor" and "connectorToken" of "tokens"). */
    public static DistributorRecord fromCursor(Cursor cursor) {
        return new DistributorRecord(cursor.getString(cursor.getColumnIndexOrThrow("distributor")), cursor.getString(cursor.getColumnIndexOrThrow("connectorToken")));
    }

    /** The rows of "distributors" that the selection (with its arguments) picks: each distributor with whether it was acknowledged. */
    public static Set<DistributorInfo> query(String selection, String[] selectionArgs, SQLiteDatabase database) {
        Set<DistributorInfo> distributors = new LinkedHashSet<>();
        try (Cursor cursor = database.query("distributors", new String[]{"distributor", "ack"}, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                distributors.add(new DistributorInfo(cursor.getString(0), cursor.getInt(1) == 1));
            }
        }
        return distributors;
    }
}
