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

/** Logging an account out clears what it left in the outbox, and only its own rows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutCleanupTest {
    @Test
    @SuppressWarnings("unchecked")
    public void logoutClearsTheAccountsOutbox() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        Account gone = new Account("example.org", "token", "7", "dana");
        accounts.saveAccount(gone);
        Account kept = new Account("example.org", "token2", "8", "erin");
        accounts.saveAccount(kept);
        AppDatabase database = KoinJavaComponent.get(AppDatabase.class);
        OutboxDao outbox = database.outboxDao();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> {
            outbox.insertBlocking(new OutboxEntity("a", gone.id, "status", "{}", "failed", 1L, null, null));
            outbox.insertBlocking(new OutboxEntity("b", kept.id, "status", "{}", "failed", 2L, null, null));
            return null;
        });

        LogoutUseCase logout = KoinJavaComponent.get(LogoutUseCase.class);
        logout.logout(gone);

        List<OutboxEntity> left = null;
        for (int i = 0; i < 100; i++) {
            left = (List<OutboxEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> outbox.loadAll(c));
            if (left.size() == 1) break;
            Thread.sleep(50);
        }
        assertEquals(1, left.size());
        assertEquals("b", left.get(0).id);
    }
}
