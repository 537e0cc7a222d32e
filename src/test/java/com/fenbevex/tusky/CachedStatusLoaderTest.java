/*
 * Logs alice in, posts a status and opens the main screen until it shows, so the home tab has read
 * it through CacheRepository's CachedStatusLoader. It records the loader's miss count and reads
 * the status again with statusesById, which must leave the count unchanged. It then inserts a
 * queued favourite as a PendingAction and reads once more. This time favourited must be true and
 * the favourites count one higher, still with no new miss.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.await;

import android.content.Intent;

import com.fenbevex.tusky.entity.Status;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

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
import unnamed.CachedStatusLoader;
import unnamed.PendingAction;

/**
 * The home tab reads its stored statuses through the cache's status loader: each row is decoded
 * once per version, and a queued action shows on the status read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedStatusLoaderTest {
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
    public void homeTabReadsThroughTheLoader() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String id = post("status=read+through+the+loader");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        await(screen.getWindow().getDecorView(), "read through the loader");

        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        CachedStatusLoader loader = cache.getCaches();
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        int misses = loader.getCacheMisses().get();
        // The home tab's load decoded at least one row, so the count is above zero.
        assertTrue(misses > 0);

        Status read = read(cache, account, id);
        assertFalse(read.getFavourited());
        // A second read of the unchanged row is served by the loader without a new decode.
        assertEquals(misses, loader.getCacheMisses().get());

        // Queues a favourite of the status for this account, stamped with the current time.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> cache.getPendingActionDao().insert(
                new PendingAction(0, account, "favourite", id, null, System.currentTimeMillis(), 0, null), c));
        Status queued = read(cache, account, id);
        assertTrue(queued.getFavourited());
        // The read-back status shows the queued favourite: one more than the count read before the
        // action was queued.
        assertEquals(read.getFavouritesCount() + 1, queued.getFavouritesCount());
        // The queued action shows without the row being decoded again.
        assertEquals(misses, loader.getCacheMisses().get());
    }

    @SuppressWarnings("unchecked")
    private static Status read(CacheRepository cache, long account, String id) throws Exception {
        // statusesById suspends and returns a map keyed by status id; get(id) picks the one asked
        // for.
        return ((Map<String, Status>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> CacheRowsKt.statusesById(cache, account, List.of(id), c))).get(id);
    }

    private String post(String form) throws Exception {
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        // Same id extraction as the reply's leading {"id":"…"}; a reply of another shape comes
        // back whole.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
