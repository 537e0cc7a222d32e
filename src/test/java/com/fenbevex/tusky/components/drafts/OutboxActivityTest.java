/*
 * Checks the outbox, which holds posts that SendTootService could not deliver, against a local
 * server. Each sending test builds the service by hand with a TootDraft under the "toot" extra; a
 * refused post, or a stopped server, leaves the entry in the outbox table. The tests then open
 * OutboxActivity, find its RecyclerView by walking the content view, and act on rows through
 * OutboxViewHolder's views. When a row action records a service start, the test runs that service
 * itself. The last test calls DiffCallback directly and builds no screen.
 */
package com.fenbevex.tusky.components.drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.service.SendTootService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.DiffCallback;
import unnamed.OutboxDao;
import unnamed.OutboxEntity;
import unnamed.OutboxRow;
import unnamed.OutboxViewHolder;
import unnamed.TootDraft;

/**
 * A post the server refused (the account was disabled) stays in the outbox as failed; the outbox,
 * opened from the drafts screen's menu, lists it, and its retry posts it once the account is enabled. Opened for
 * one account, the outbox lists that account's entries only.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxActivityTest {
    private MastodonStandIn server;
    /**
     * Bearer token used by call; only failedPostIsListedAndResent sets it and uses call.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void failedPostIsListedAndResent() throws Exception {
        StandInLogin.login(server, "alice");
        // The token is read from the active account after login.
        token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // The server's own id for alice, needed by the admin paths below.
        String me = com.google.gson.JsonParser.parseString(call("GET", "/api/v1/accounts/verify_credentials"))
                .getAsJsonObject().get("id").getAsString();
        // With the account disabled the server refuses the post, so the service leaves it in the
        // outbox as failed.
        call("POST", "/api/v1/admin/accounts/" + me + "/action?type=disable");
        // The service is created and started by hand with flags 0 and start id 1; the draft goes
        // in the "toot" extra.
        Robolectric.buildService(SendTootService.class, new Intent(RuntimeEnvironment.getApplication(), SendTootService.class)
                .putExtra("toot", new TootDraft("stuck in the outbox", "", "public", false, null, Collections.emptyList()))).create().startCommand(0, 1);

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class).setup().get();
        MenuBuilder menu = new MenuBuilder(drafts);
        // The options menu is inflated into a standalone MenuBuilder, and its first item is acted
        // on; the assertion below confirms that this item opens OutboxActivity.
        drafts.onCreateOptionsMenu(menu);
        menu.performItemAction(menu.getItem(0), 0);
        // The started intent is read from the application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OutboxActivity.class.getName(), next.getComponent().getClassName());
        OutboxActivity outbox = Robolectric.buildActivity(OutboxActivity.class, next).setup().get();
        RecyclerView list = findList(outbox.findViewById(android.R.id.content));
        // The check waits for both a bound holder at row 0 and its status text reading "Failed".
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null
                && ((OutboxViewHolder) list.findViewHolderForAdapterPosition(0)).statusView.getText().toString().equals("Failed"));
        OutboxViewHolder row = (OutboxViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("stuck in the outbox", row.titleView.getText().toString());

        // The account is enabled again before the retry, so the resend can succeed.
        call("POST", "/api/v1/admin/accounts/" + me + "/enable");
        // The retry only records a SendTootService start; the next line runs it with start id 2.
        row.actionView.performClick();
        Intent resend = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SendTootService.class, resend).create().startCommand(0, 2);
        // A sent entry leaves the outbox, so the list empties; the home timeline then shows that
        // the post reached the server.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(call("GET", "/api/v1/timelines/home").contains("stuck in the outbox"));
    }

    /** Opened for one account (as the outbox notice and the chat menus open it), the outbox lists that account's entries only, not the active account's. */
    @Test
    public void listsOnlyTheNamedAccountsEntries() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        Account bob = StandInLogin.loginAs(server, "bob");
        server.stop(); // both posts fail and stay in their accounts' outboxes
        for (Account account : new Account[] {alice, bob}) {
            // account_id picks the sending account for each post, and the title names its owner,
            // for example "alice's post".
            Robolectric.buildService(SendTootService.class, new Intent().putExtra("account_id", account.id)
                    .putExtra("toot", new TootDraft(account.username + "'s post", "", "public", false, null, Collections.emptyList()))).create().startCommand(0, 1);
        }
        OutboxDao dao = KoinJavaComponent.<AppDatabase>get(AppDatabase.class).outboxDao();
        // The wait lasts until the outbox table holds both entries, so the single row left
        // afterwards is due to the account filter and not to timing.
        waitFor(checked(() -> ((List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.loadAll(c))).size() == 2));

        // outbox_account_id names alice, so bob's entry must not be listed.
        OutboxActivity outbox = Robolectric.buildActivity(OutboxActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OutboxActivity.class).putExtra("outbox_account_id", alice.id)).setup().get();
        RecyclerView list = findList(outbox.findViewById(android.R.id.content));
        waitFor(outbox, () -> list.findViewHolderForAdapterPosition(0) != null);
        // The count is read only after a holder is bound, once the list has loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("alice's post", ((OutboxViewHolder) list.findViewHolderForAdapterPosition(0)).titleView.getText().toString());
    }

    /** A row's cancel takes its entry out of the outbox unsent. */
    @Test
    public void cancelTakesTheEntryOut() throws Exception {
        StandInLogin.login(server, "alice");
        server.stop(); // the post fails and waits in the outbox
        Robolectric.buildService(SendTootService.class, new Intent()
                .putExtra("toot", new TootDraft("never mind", "", "public", false, null, Collections.emptyList()))).create().startCommand(0, 1);
        // With no intent extras the outbox names no account.
        OutboxActivity outbox = Robolectric.buildActivity(OutboxActivity.class).setup().get();
        RecyclerView list = findList(outbox.findViewById(android.R.id.content));
        waitFor(outbox, () -> list.findViewHolderForAdapterPosition(0) != null);
        ((OutboxViewHolder) list.findViewHolderForAdapterPosition(0)).cancelView.performClick();
        // Cancel only records a service start; running it, with start id 2, is what removes the
        // entry, as the database check below confirms.
        Robolectric.buildService(SendTootService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 2);
        waitFor(outbox, () -> list.getAdapter().getItemCount() == 0);
        OutboxDao dao = KoinJavaComponent.<AppDatabase>get(AppDatabase.class).outboxDao();
        // The string form "[]" of loadAll's result means no entries are left.
        assertEquals("[]", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.loadAll(c)).toString());
    }

    /** An entry whose state changed is the same row (same id), rebound in place rather than removed and inserted again. */
    @Test
    public void entryWithNewStateIsTheSameRow() {
        // The two entities differ only in their state string, failed and sending; their id "1" is
        // the same.
        OutboxRow failed = new OutboxRow(new OutboxEntity("1", 1L, "status", "{}", "failed", 0L, null, null), null);
        OutboxRow sending = new OutboxRow(new OutboxEntity("1", 1L, "status", "{}", "sending", 0L, null, null), null);
        // With the same id the rows count as the same item, so the adapter rebinds the row instead
        // of removing and inserting it; different contents trigger that rebind.
        assertTrue(DiffCallback.DEFAULT.areItemsTheSame(failed, sending));
        assertFalse(DiffCallback.DEFAULT.areContentsTheSame(failed, sending));
    }

    /**
     * Depth-first search that returns the first RecyclerView under group, or null if there is
     * none; a child subtree that contains one is searched twice, once to test and once to return.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) return (RecyclerView) group.getChildAt(i);
            if (group.getChildAt(i) instanceof ViewGroup && findList((ViewGroup) group.getChildAt(i)) != null) return findList((ViewGroup) group.getChildAt(i));
        }
        return null;
    }

    /**
     * Sends a request with no body, authorized with the token field, and returns the response
     * body; any query string goes in path.
     */
    private String call(String method, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
