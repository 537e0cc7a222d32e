/*
 * Builds a Room database from AppDatabase's open delegate and table list alone. It writes one
 * draft row with the insert statement the app uses for drafts, then reads the row back with the
 * drafts-list query. The attachment list goes in and out as Gson JSON text. The test therefore
 * checks both that the column keeps that JSON intact and that the id column numbers rows by
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevex.tusky.db.DraftAttachment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The schema takes a draft with an attachment through the app's own draft insert statement
 * (DraftInsertAdapter) and gives it back through the drafts list query (DispatchTask 17).
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseOpenDelegateTest {

    /** A database on AppDatabase's schema alone, until AppDatabase's DAOs are in the build. */
    public static final class SchemaDatabase extends AccountRepository2 {
        /**
         * Room calls this while it builds the database; the delegate creates the tables and checks
         * the schema when the connection first opens.
         */
        @Override
        protected RoomOpenDelegate createOpenDelegate() {
            return new AppDatabaseOpenDelegate(this);
        }

        @Override
        protected InvalidationTracker createInvalidationTracker() {
            // The tracker is given the same table names as the delegate, so change tracking
            // follows the tables listed in TABLES.
            return new InvalidationTracker(this, AppDatabaseOpenDelegate.TABLES);
        }

        @Override
        public void clearAllTables() {
            performClear(false, AppDatabaseOpenDelegate.TABLES);
        }
    }

    @Test
    public void savesADraftWithAnAttachmentAndReadsItBack() {
        // A null name gives an in-memory database, so each run starts empty. Main-thread queries
        // are allowed because the test body runs on the Robolectric main thread.
        SchemaDatabase db = new RoomDatabase.Builder<SchemaDatabase>(Reflection.getOrCreateKotlinClass(SchemaDatabase.class), null,
                (Function0<SchemaDatabase>) SchemaDatabase::new, RuntimeEnvironment.getApplication())
                .allowMainThreadQueries().build();
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        Gson gson = new Gson();
        List<DraftAttachment> attachments = Collections.singletonList(
                new DraftAttachment("content://media/1", "a cat", DraftAttachment.Type.IMAGE, null, null, "0.5,0.5"));
        // nullif(?, 0) turns the bound 0 into NULL, so SQLite picks the id itself; in the empty
        // table that id is 1, as checked below. The poll column gets the text "null", which is
        // what Gson writes for a null value.
        sql.execSQL("INSERT OR REPLACE INTO `DraftEntity` (`id`,`accountId`,`inReplyToId`,`content`,`contentWarning`,`sensitive`,`visibility`,`attachments`,`poll`,`formattingSyntax`,`failedToSend`,`quoteId`,`language`,`editingStatusId`,`groupId`,`groupName`,`chatId`,`chatName`,`scheduledAt`,`scheduledTootId`,`expiresIn`,`quoteApprovalPolicy`,`interactionPolicy`,`federatedEmojis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{0, 7L, null, "hello", null, 0, 1, gson.toJson(attachments), "null", "", 0, null, null, null, null, null, null, null, null, null, null, null, null, "[]"});

        // The NOT EXISTS clause hides drafts that have an OutboxEntity row. None was written, so
        // the draft must come back.
        Cursor cursor = sql.query("SELECT * FROM DraftEntity WHERE accountId = ? AND NOT EXISTS (SELECT 1 FROM OutboxEntity WHERE OutboxEntity.draftId = DraftEntity.id) ORDER BY id ASC", new Object[]{7L});
        try {
            assertTrue(cursor.moveToNext());
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("id")));
            assertEquals("hello", cursor.getString(cursor.getColumnIndexOrThrow("content")));
            List<DraftAttachment> read = gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("attachments")),
                    new TypeToken<List<DraftAttachment>>() {}.getType());
            // The list read back must equal the list written, so each attachment field has to
            // survive the JSON round trip.
            assertEquals(attachments, read);
        } finally {
            // The cursor is closed before the database it came from.
            cursor.close();
            db.close();
        }
    }
}
