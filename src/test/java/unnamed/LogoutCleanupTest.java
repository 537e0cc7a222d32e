/*
 * Verifies that LogoutUseCase removes the outbox rows and drafts of the account being logged out
 * and leaves another account's rows. The first test saves two accounts and inserts one outbox row
 * for each directly. The second logs two users in to a local server, saves one draft each through
 * the compose screen, and logs out the active account. Cleanup can finish after logout returns, so
 * both tests poll until the expected rows remain.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.db.AppDatabase;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import social.ree.chudsky.stubs.server.MastodonStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging an account out clears what it left in the outbox and its drafts, and only its own rows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutCleanupTest {
    @Test
    @SuppressWarnings("unchecked")
    public void logoutClearsTheAccountsOutbox() throws Exception {
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        // Both accounts are on the same domain, so only their ids separate their rows.
        Account gone = new Account("example.org", "token", "7", "dana");
        accounts.saveAccount(gone);
        Account kept = new Account("example.org", "token2", "8", "erin");
        accounts.saveAccount(kept);
        AppDatabase database = KoinJavaComponent.get(AppDatabase.class);
        OutboxDao outbox = database.outboxDao();
        // One failed status row per account is inserted on the IO dispatcher, blocking until both
        // are stored.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> {
            outbox.insertBlocking(new OutboxEntity("a", gone.id, "status", "{}", "failed", 1L, null, null));
            outbox.insertBlocking(new OutboxEntity("b", kept.id, "status", "{}", "failed", 2L, null, null));
            return null;
        });

        LogoutUseCase logout = KoinJavaComponent.get(LogoutUseCase.class);
        // The outbox may be cleared after this call returns; the loop below waits for it.
        logout.logout(gone);

        List<OutboxEntity> left = null;
        // Polls up to 100 times, 50 ms apart (about five seconds), and stops once one row is left.
        // If that never happens, the assertion below fails with the last count.
        for (int i = 0; i < 100; i++) {
            left = (List<OutboxEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> outbox.loadAll(c));
            if (left.size() == 1) break;
            Thread.sleep(50);
        }
        assertEquals(1, left.size());
        // The row that survives is the other account's, with id b.
        assertEquals("b", left.get(0).id);
    }

    @Test
    public void logoutDeletesTheAccountsDrafts() throws Exception {
        MastodonStandIn server = MastodonStandIn.start(0);
        try {
            AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
            DraftDaoImpl drafts = (DraftDaoImpl) KoinJavaComponent.<AppDatabase>get(AppDatabase.class).draftDao();
            // The second login leaves its account active, so logging out the active account is
            // expected to empty the second user's drafts.
            long alice = saveDraft(drafts, StandInLogin.login(server, "alice"), accounts);
            long bob = saveDraft(drafts, StandInLogin.login(server, "bob"), accounts);

            KoinJavaComponent.<LogoutUseCase>get(LogoutUseCase.class).logout(accounts.activeAccount);

            // Waits for the second user's drafts to be gone, then checks that the first user's
            // draft survived with its text.
            waitFor(checked(() -> drafts(drafts, bob).isEmpty()));
            assertEquals("kept for later", drafts(drafts, alice).get(0).content);
        } finally {
            server.stop();
        }
    }

    /** Closes a post unsent on the active account's compose screen, which keeps it as a draft: the account's id. */
    private static long saveDraft(DraftDaoImpl drafts, Intent mainIntent, AccountManager accounts) throws Exception {
        // The id is read before any screen starts, so it belongs to the account the login just
        // made active.
        long id = accounts.activeAccount.id;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Tapping the floating button only records the compose intent; the next line builds the
        // compose activity from it.
        main.getBinding().fab.performClick();
        ComposeActivity compose = Robolectric.buildActivity(ComposeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        compose.getBinding().composeEditField.setText("kept for later");
        // Pressing back with unsent text is what saves the draft; the save is not immediate, so
        // the count is polled.
        compose.getOnBackPressedDispatcher().onBackPressed();
        waitFor(checked(() -> drafts(drafts, id).size() == 1));
        return id;
    }

    @SuppressWarnings("unchecked")
    private static List<DraftEntity> drafts(DraftDaoImpl drafts, long accountId) throws Exception {
        // Reads the first page of up to 10 drafts, from offset 0, for the given account.
        return (List<DraftEntity>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> drafts.loadPage(accountId, 10, 0, c));
    }
}
