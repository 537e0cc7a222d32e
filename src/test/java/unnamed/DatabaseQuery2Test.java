/*
 * Writes one snapshot and two list items straight into an in-memory AppDatabase. It then runs
 * DatabaseQuery2 through DBUtil.performBlocking in both of the kinds used here: byte 0 reads a
 * snapshot, and byte 1 reads a list's items.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DatabaseQuery2's reads run on the connection Room hands them: an owner's snapshot under a key
 * (null when none), and a list's items highest position first.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseQuery2Test {
    @Test
    public void readsSnapshotsAndListItemsThroughRoom() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        try {
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            // The snapshot belongs to owner 7 under the key home. Owner 8 has none, so its read
            // below gives null.
            sql.execSQL("INSERT INTO StoredSnapshot (owner, `key`, json, fetchedAt) VALUES (?, ?, ?, ?)", new Object[] {7L, "home", "{}", 100L});
            // Position 1 is inserted before position 2. The expected order of 2 then 1 therefore
            // comes from the query's ordering, not from the insertion order.
            sql.execSQL("INSERT INTO StoredListItem (owner, listKey, position, kind, itemId, cursor, date) VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {7L, "home", 1L, "status", "a", null, 5L});
            sql.execSQL("INSERT INTO StoredListItem (owner, listKey, position, kind, itemId, cursor, date) VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {7L, "home", 2L, "gap", null, "c", 6L});

            // The true and false ask for a read-only connection outside a transaction, and the
            // call blocks until the query's result is back.
            assertEquals(new CacheRecord(7L, "home", "{}", 100L), DBUtil.performBlocking(db, true, false, new DatabaseQuery2(7L, "home", (byte) 0)));
            assertNull(DBUtil.performBlocking(db, true, false, new DatabaseQuery2(8L, "home", (byte) 0)));
            // The gap row's null itemId and the status row's null cursor must both come back as
            // null.
            assertEquals(Arrays.asList(new StoredListItem(7L, "home", 2L, "gap", null, "c", 6L), new StoredListItem(7L, "home", 1L, "status", "a", null, 5L)),
                    DBUtil.performBlocking(db, true, false, new DatabaseQuery2(7L, "home", (byte) 1)));
        } finally {
            db.close();
        }
    }
}
