/*
 * Checks that a thread loaded once can be shown again from the account's cache after the server
 * goes down. The test posts a root and a reply, opens the thread, and waits until the reply shows.
 * It then polls CacheRepository from Java with runBlocking until relations for the root are stored
 * for the active account. After that the server is marked down and a new thread screen must still
 * show both posts.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertNotNull;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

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
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.CacheRepository;

/** A thread loaded once is stored, and shows again from the account's cache while the server is down. */
@RunWith(RobolectricTestRunner.class)
public class ThreadCacheTest {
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
    public void storedThreadShowsWhileTheServerIsDown() throws Exception {
        StandInLogin.login(server, "alice");
        // post returns the new status's id, which the reply names in in_reply_to_id.
        String root = post("status=thread+root");
        post("status=an+answer&in_reply_to_id=" + root);
        View first = open(root);
        // The reply showing on screen means the thread was loaded from the server.
        await(first, "an answer");
        CacheRepository cache = KoinJavaComponent.get(CacheRepository.class);
        long account = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        // runBlocking lets Java call the suspend function by passing its continuation c; polling
        // goes on until the relations come back non-null.
        waitFor(first, checked(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> cache.getCaches().loadStatusRelations(account, root, c)) != null));

        // From here the server is down, so the second screen can only fill in from the cache.
        server.setDown(true);
        View second = open(root);
        assertNotNull(await(second, "thread root"));
        assertNotNull(await(second, "an answer"));
    }

    /**
     * Each call builds a new thread activity, so the second open does not reuse the first screen.
     */
    private static View open(String id) {
        return Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), id, null)).setup().get().getWindow().getDecorView();
    }

    private String post(String form) throws Exception {
        // Signed as the active account.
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
        // The id pattern is anchored at the start, so it needs a reply whose JSON opens with "id";
        // {"id":"9",...} gives 9.
        return reply.replaceFirst("(?s)^\\{\"id\":\"([^\"]+)\".*", "$1");
    }
}
