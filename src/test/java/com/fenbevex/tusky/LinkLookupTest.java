/*
 * Logs in to a local MastodonStandIn server, opens the hashtag screen and feeds it addresses
 * through openLinkWithMode. It then waits for the activity the app starts in response. Each test
 * gets its own server from setUp, which tearDown stops before settling snackbars left by the
 * screens. The post test first creates a status over the server's HTTP API, so the address it
 * opens names an id the server knows.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.LinkOpenMode;

/**
 * A post's address opened from a screen on the link sheet (here the hashtag screen) is looked up on
 * the active account's server (the stand-in) and opens the post's thread; an account's https address opens its profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkLookupTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Tests always build URLs from server.address() rather than from a fixed port.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void postAddressOpensItsThread() throws Exception {
        StandInLogin.login(server, "alice");
        // The token of the account just logged in is read from the app's AccountManager, so the
        // post below is made as alice.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String id = post(token, "hello");

        ViewTagActivity screen = Robolectric.buildActivity(ViewTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewTagActivity.class).putExtra("hashtag", "cats")).setup().get();
        // The address uses the /@user/id form over plain http; the outcome is polled for with
        // awaitStarted rather than read at once.
        screen.openLinkWithMode("http://" + server.address() + "/@alice/" + id, LinkOpenMode.DISPLAY_ERROR, false);

        Intent next = awaitStarted();
        assertEquals(ViewThreadActivity.class.getName(), next.getComponent().getClassName());
        // The thread screen gets the status id under the extra key id, and it must equal the id
        // the server returned from post.
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void accountAddressOpensItsProfile() throws Exception {
        StandInLogin.login(server, "bob");
        // bob is logged in first so his account exists on the server; the lookup of /@bob then
        // runs with alice logged in after him.
        StandInLogin.login(server, "alice");

        ViewTagActivity screen = Robolectric.buildActivity(ViewTagActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewTagActivity.class).putExtra("hashtag", "cats")).setup().get();
        screen.openLinkWithMode("https://" + server.address() + "/@bob", LinkOpenMode.DISPLAY_ERROR, false);

        Intent next = awaitStarted();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Form-posts status=<text> to /api/v1/statuses with the bearer token and returns the id field
     * of the JSON answer; for example, text hello is sent as status=hello.
     */
    private String post(String token, String text) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("status=" + URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("id").getAsString();
    }

    /**
     * Polls the application's started-activity queue until an intent appears. The one-element
     * array lets the lambda keep the intent it took, since getNextStartedActivity removes it from
     * the queue and a second call would not return it.
     */
    private static Intent awaitStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        return next[0];
    }
}
