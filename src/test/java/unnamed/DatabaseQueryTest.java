/*
 * Writes the same account id under two owners into an in-memory AppDatabase, then reads it through
 * DatabaseQuery for owner 7. The test checks that the owner key and the id list bind in that
 * order, and that only owner 7's row is mapped to an AccountRow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DatabaseQuery's account read (kind 10) on the connection Room hands it: the owner key binds
 * first, the ids after it, and each StoredAccount row comes back as an AccountRow.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseQueryTest {
    @Test
    public void readsStoredAccountsThroughRoom() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).allowMainThreadQueries().build();
        try {
            SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
            String insert = "INSERT INTO StoredAccount (owner, id, json, acct, domain, complete, fetchedAt, startedAt, version) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
            sql.execSQL(insert, new Object[] {7L, "a1", "{}", "alice", null, 1L, 10L, 5L, 2L});
            // Owner 8's row shares the id a1, so it would also come back if the owner were not
            // bound.
            sql.execSQL(insert, new Object[] {8L, "a1", "{}", "alice", "other.example", 0L, 10L, 5L, 2L});

            Object rows = DBUtil.performBlocking(db, true, false,
                    new DatabaseQuery("SELECT * FROM StoredAccount WHERE owner = ? AND id IN (?)", 7L, Collections.singletonList("a1"), (byte) 10));
            // The stored complete value of 1 maps to true, and the null domain stays null.
            assertEquals(Arrays.asList(new AccountRow(7L, "a1", "{}", "alice", null, true, 10L, 5L, 2L)), rows);
        } finally {
            db.close();
        }
    }
}
