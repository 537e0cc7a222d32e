package unnamed;

import android.database.Cursor;

/**
 * The push registrations' database.
 */
public final class DistributorStore {
    /** The token row under the cursor (columns "distributor" and "connectorToken" of "tokens"). */
    public static DistributorRecord fromCursor(Cursor cursor) {
        return new DistributorRecord(cursor.getString(cursor.getColumnIndexOrThrow("distributor")), cursor.getString(cursor.getColumnIndexOrThrow("connectorToken")));
    }
}
