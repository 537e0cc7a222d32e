/*
 * Logs alice in, posts a status through the REST API and opens the main screen until the text
 * shows, then confirms by SQL that the cache's home list holds the status. It then runs the
 * suspend removeAccountStatuses for alice's own server account id with
 * TimelineScope.ALL_BUT_PROFILES. After that the home row must be gone and an author tombstone for
 * that id must exist. count reads Room's underlying database directly instead of going through the
 * repository.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.await;

import android.content.Intent;
import android.database.Cursor;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.StatusRepositoryPartsKt;
import unnamed.TimelineScope;

/** Removing an account's statuses from the cache (as blocking it does) tombstones the author and empties its rows from the home list. */
@RunWith(RobolectricTestRunner.class)
public class AccountStatusesRemovalTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void removedAuthorLeavesTheHomeListAndIsTombstoned() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        // id is the local key used as owner in the cache tables; accountId is the server's id,
        // used for the tombstone.
        Account account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        String id = post(account.accessToken, "status=soon+hidden");
        // The count below needs the home tab to have stored the timeline, so it runs only after
        // await finds the posted text on screen.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(await(screen.getWindow().getDecorView(), "soon hidden") != null);
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        assertEquals(1, count(cache, "SELECT COUNT(*) FROM StoredListItem WHERE owner = ? AND listKey = 'home' AND itemId = ?", account.id, id));

        // removeAccountStatuses suspends, so runBlocking supplies the continuation c and blocks
        // until it returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                StatusRepositoryPartsKt.removeAccountStatuses(cache, account.id, account.accountId, TimelineScope.ALL_BUT_PROFILES, c));

        assertEquals(0, count(cache, "SELECT COUNT(*) FROM StoredListItem WHERE owner = ? AND listKey = 'home' AND itemId = ?", account.id, id));
        assertEquals(1, count(cache, "SELECT COUNT(*) FROM StoredTombstone WHERE owner = ? AND kind = 'author' AND id = ?", account.id, account.accountId));
    }

    /**
     * Binds owner and id as query arguments. COUNT(*) always yields exactly one row, so
     * moveToFirst then getInt(0) reads it, and the try block closes the cursor.
     */
    private static int count(CacheRepository cache, String sql, long owner, String id) {
        try (Cursor c = cache.getDatabase().getOpenHelper().getReadableDatabase().query(sql, new Object[]{owner, id})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String post(String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // Keeps only the leading id of the JSON reply: {"id":"42","content":...} gives 42. A reply
        // that doesn't start with {"id":" matches nothing and comes back whole.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
