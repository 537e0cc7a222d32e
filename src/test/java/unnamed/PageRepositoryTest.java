/*
 * Uses an in-memory Room AppDatabase and the PageRepository returned by accountDao. It saves one
 * chat with one message, then syncs two more messages into it, and inspects both tables with raw
 * SQL. The chat row must point at message 7 while its time stays 500, and the message table must
 * hold only 6 and 7.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * AppDatabase's chat DAO (PageRepository) syncs a chat's newest messages: the batch replaces the
 * stored messages and the chat moves on to the batch's first message, its time never going back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRepositoryTest {
    @Test
    public void syncReplacesTheMessagesAndMovesTheChatToTheNewest() throws Exception {
        // In-memory, so each run starts empty and nothing outlives close.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
        PageRepository chats = db.accountDao();
        try {
            // Saves chat c1 under 7 together with message 5, dated 400, as its last message.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> chats.savePage(7L, new ChatEntity(7L, 0L, 500L, 1L, "c1", "a1", "5"), message("5", 400L), c));
            // Syncs messages 7 (dated 300) and 6 (dated 200), newest first; both dates are below
            // the chat's stored 500.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, c) -> chats.syncEntries(7L, "c1", new ArrayList<>(Arrays.asList(message("7", 300L), message("6", 200L))), c));

            SupportSQLiteDatabase sql = db.getOpenHelper().getReadableDatabase();
            try (Cursor chat = sql.query("SELECT lastMessageId, updatedAt FROM ChatEntity WHERE localId = 7 AND chatId = 'c1'")) {
                chat.moveToNext();
                // 7 is the batch's first element, so it becomes the chat's last message.
                assertEquals("7", chat.getString(0));
                // The newest synced date, 300, is lower than 500, so 500 is kept.
                assertEquals(500L, chat.getLong(1));
            }
            // The inner ORDER BY fixes the order group_concat sees; message 5 is absent because
            // the batch replaced it.
            try (Cursor messages = sql.query("SELECT group_concat(messageId) FROM (SELECT messageId FROM ChatMessageEntity ORDER BY messageId)")) {
                messages.moveToNext();
                assertEquals("6,7", messages.getString(0));
            }
        } finally {
            // Closed in finally so a failed assertion still releases the database.
            db.close();
        }
    }

    /**
     * Each test message carries 7, c1 and a1 like the saved chat; only its id and creation time
     * vary.
     */
    private static ChatMessageEntity message(String id, long createdAt) {
        return new ChatMessageEntity(7L, id, "text " + id, "c1", "a1", createdAt, null, null, null, 1L);
    }
}
