/*
 * Inserts three outbox entries, two under account 7 and one under account 8, and runs
 * OutboxSender.processOutboxForAccount for account 7. It then reads every entry back and expects
 * only account 8's entry to remain. Each database call runs on the IO dispatcher inside
 * runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Clearing an account's outbox takes out its entries (and the drafts they came from), and only its own. */
@RunWith(RobolectricTestRunner.class)
public class OutboxSenderTest {
    @Test
    public void clearsOnlyTheAccountsEntries() throws Exception {
        AppDatabase database = KoinJavaComponent.get(AppDatabase.class);
        OutboxDao outbox = database.outboxDao();
        // The sender gets the Koin-provided database, so its deletions are visible to the DAO the
        // test reads back with.
        OutboxSender sender = new OutboxSender(RuntimeEnvironment.getApplication(), database, Dispatchers.getIO());
        // Off the main thread, where Room refuses blocking calls.
        List<OutboxEntity> left = (List<OutboxEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> {
            // The second argument, 7 or 8, is what sets c apart; a and b differ from each other in
            // kind and in their later fields.
            outbox.insertBlocking(new OutboxEntity("a", 7L, "status", "{}", "failed", 1L, 3, null));
            outbox.insertBlocking(new OutboxEntity("b", 7L, "chat", "{}", "failed", 2L, null, null));
            outbox.insertBlocking(new OutboxEntity("c", 8L, "status", "{}", "failed", 3L, null, null));
            return null;
        });
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> sender.processOutboxForAccount(7L, c));
        left = (List<OutboxEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> outbox.loadAll(c));
        // a and b were under account 7 and are gone; c, under account 8, must survive.
        assertEquals(1, left.size());
        assertEquals("c", left.get(0).id);
    }
}
