/*
 * Checks that a status with a tombstone row in the cache database is neither stored nor shown
 * after the home tab loads, while a status without one is. The test posts two statuses over HTTP,
 * writes the tombstone straight into SQLite, opens MainActivity, and then reads the cache back
 * through statusesById inside runBlocking.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.await;

import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.fenbevex.tusky.entity.Status;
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
import unnamed.AccountManager;
import unnamed.CacheRepository;
import unnamed.CacheRowsKt;

/** The home tab's load writes the server's statuses over the cache through the server syncer. */
@RunWith(RobolectricTestRunner.class)
public class TimelineSyncTest {
    /**
     * A new server for each test, stopped in tearDown.
     */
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

    /** A status deleted after the load started (its tombstone) is not stored again, nor shown; the others are. */
    @Test
    public void tombstonedStatusIsNotStoredAgain() throws Exception {
        // Logs in before posting, because post reads the active account's token.
        Intent main = StandInLogin.login(server, "alice");
        // post returns each new status' id, which the tombstone and the cache read both use.
        String gone = post("status=deleted+meanwhile");
        String kept = post("status=still+here");
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        // The tombstone's deletedAt is set 3,600,000 ms (one hour) past the current time, so it
        // falls later than the load that follows.
        cache.getDatabase().getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO StoredTombstone (owner, kind, id, deletedAt) VALUES (?, ?, ?, ?)",
                new Object[]{account, "status", gone, System.currentTimeMillis() + 3_600_000L});

        // Building MainActivity starts the home tab's load, which writes the server's statuses
        // into the cache.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(await(screen.getWindow().getDecorView(), "still here") != null);
        // statusesById is a suspend function called from Java, so runBlocking supplies its
        // continuation c and blocks until the map is returned.
        Map<String, Status> read = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> CacheRowsKt.statusesById(cache, account, List.of(gone, kept), c));
        assertNotNull(read.get(kept));
        assertNull(read.get(gone));
        assertNull(Screens.findText(screen.getWindow().getDecorView(), "deleted meanwhile"));
    }

    private String post(String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Sends the form to the statuses endpoint with the active account's bearer token.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // Keeps only the leading id of the JSON reply, so a reply like {"id":"42",...} gives "42";
        // (?s) lets .* cross line breaks. A reply that does not start with an id comes back
        // unchanged.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
