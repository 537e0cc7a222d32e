package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppDatabaseOpenDelegateTest.SchemaDatabase;

/**
 * The chat DAO's sync of a chat's newest messages: the batch replaces the stored messages and the
 * chat moves on to the batch's first message, its time never going back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRepositoryTest {
    @Test
    public void syncReplacesTheMessagesAndMovesTheChatToTheNewest() throws Exception {
        SchemaDatabase db = new RoomDatabase.Builder<SchemaDatabase>(Reflection.getOrCreateKotlinClass(SchemaDatabase.class), null,
                (Function0<SchemaDatabase>) SchemaDatabase::new, RuntimeEnvironment.getApplication()).build();
        PageRepository chats = new PageRepository(db);
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> chats.savePage(7L, new ChatEntity(7L, 0L, 500L, 1L, "c1", "a1", "5"), message("5", 400L), c));
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> chats.syncEntries(7L, "c1", new ArrayList<>(Arrays.asList(message("7", 300L), message("6", 200L))), c));

            SupportSQLiteDatabase sql = db.getOpenHelper().getReadableDatabase();
            try (Cursor chat = sql.query("SELECT lastMessageId, updatedAt FROM ChatEntity WHERE localId = 7 AND chatId = 'c1'")) {
                chat.moveToNext();
                assertEquals("7", chat.getString(0));
                assertEquals(500L, chat.getLong(1));
            }
            try (Cursor messages = sql.query("SELECT group_concat(messageId) FROM (SELECT messageId FROM ChatMessageEntity ORDER BY messageId)")) {
                messages.moveToNext();
                assertEquals("6,7", messages.getString(0));
            }
        } finally {
            db.close();
        }
    }

    private static ChatMessageEntity message(String id, long createdAt) {
        return new ChatMessageEntity(7L, id, "text " + id, "c1", "a1", createdAt, null, null, null, 1L);
    }
}
