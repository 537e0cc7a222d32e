/*
 * Drives the streaming service against a local Mastodon-compatible server that is started fresh
 * for each test and stopped afterwards. Each test logs alice in and starts the service. It then
 * polls with waitFor until alice's entry in activeSubscriptions has a connectedAt time, because
 * only then is her stream open. After that, actions taken on the server over HTTP are expected to
 * show up as a system notification, a cache row or a reconnect. The request and token helpers
 * reach the server directly through HttpURLConnection, outside the app's own network stack, so the
 * test can act as a second user, bob.
 */
package com.fenbevex.tusky.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.field;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.service.notification.StatusBarNotification;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;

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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.CacheRepository;
import unnamed.SubscriptionEntry;

/**
 * The streaming service, started by the main screen for the logged-in account, opens its stream; a mention that a
 * followed account posts on the stand-in arrives through it, is posted as a system notification and is kept in the
 * account's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingServiceTest {
    /**
     * The same redirect URI has to be sent to both the authorize request and the token exchange,
     * or the code would not match the app.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; server.address() then gives the host:port that
        // every URL below is built from.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void followedAccountsMentionArrivesThroughTheStream() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Registers a second OAuth app so that bob can get a token of his own; token() reads
        // client_id and client_secret from this JSON reply.
        String app = request("/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + URLEncoder.encode(REDIRECT, "UTF-8"));
        String bob = token(app, "bob");
        // alice follows bob. Bob's id comes from verify_credentials called with bob's token, and
        // the follow goes out with alice's token. The empty form still turns the request into a
        // POST.
        request("/api/v1/accounts/" + field(request("/api/v1/accounts/verify_credentials", bob, null), "id") + "/follow", alice.accessToken, "");

        // The main screen starts the service; it is run with the intent the screen sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The intent the main screen sent; null here would mean the screen never started the
        // service.
        Intent started = Screens.nextStarted(StreamingService.class);
        assertNotNull(started);
        // startCommand(0, 1) runs onStartCommand with flags 0 and start id 1, which is the call
        // that makes the service subscribe the account.
        StreamingService service = Robolectric.buildService(StreamingService.class, started).create().startCommand(0, 1).get();
        // Posting before connectedAt is set could deliver the mention before the socket listens,
        // and then it would never reach the service.
        waitFor(() -> {
            SubscriptionEntry entry = service.activeSubscriptions.get(alice.id);
            return entry != null && entry.connectedAt != null;
        });

        // The form value decodes to "streamed to @alice", so the post mentions alice and reaches
        // her stream.
        String statusId = field(request("/api/v1/statuses", bob, "status=streamed%20to%20%40alice"), "id");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        waitFor(() -> {
            for (StatusBarNotification posted : shadowOf(manager).getActiveNotifications()) {
                // Tags end in "post:" followed by the status id, so a suffix match picks out the
                // notification for this post.
                if (posted.getTag() != null && posted.getTag().endsWith("post:" + statusId)) return true;
            }
            return false;
        });
        // The notification is also kept in the account's cache, with the post it is about.
        waitFor(Screens.checked(() -> {
            // Reads the cache database directly with SQL, keyed by alice's account id, so the
            // check does not depend on how the app loads notifications.
            try (android.database.Cursor row = KoinJavaComponent.<CacheRepository>get(CacheRepository.class).getDatabase().getOpenHelper().getReadableDatabase()
                    .query("SELECT statusId FROM StoredNotification WHERE owner = ?", new Object[]{alice.id})) {
                // moveToFirst is false while no row exists yet, which keeps waitFor polling until
                // the cache write lands.
                return row.moveToFirst() && statusId.equals(row.getString(0));
            }
        }));
        // The service was built by hand rather than by the system, so it is destroyed by hand too.
        service.onDestroy();
    }

    @Test
    public void streamStopsWhenTheNetworkIsLostAndComesBackWithIt() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Started with a bare intent and no main screen; the test expects the stored active
        // account alone to be subscribed.
        StreamingService service = Robolectric.buildService(StreamingService.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamingService.class)).create().startCommand(0, 1).get();
        waitFor(() -> service.activeSubscriptions.get(alice.id) != null && service.activeSubscriptions.get(alice.id).connectedAt != null);

        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        // Calls the callback directly with the current network; every subscription is expected to
        // be dropped in response.
        service.networkCallback.onLost(network);
        waitFor(() -> service.activeSubscriptions.isEmpty());
        // When the network returns, alice's stream should reopen, which shows as a fresh entry
        // with connectedAt set.
        service.networkCallback.onAvailable(network);
        waitFor(() -> service.activeSubscriptions.get(alice.id) != null && service.activeSubscriptions.get(alice.id).connectedAt != null);
        service.onDestroy();
    }

    /**
     * Runs the authorization-code flow for the named user without a browser: authorize redirects
     * with a code, and /oauth/token exchanges that code for the access_token that is returned.
     */
    private String token(String app, String username) throws Exception {
        String clientId = field(app, "client_id");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + clientId + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read%20write&username=" + username).openConnection();
        // Without this, the connection would try to follow the redirect to the app's custom
        // scheme, and the Location header holding the code would be lost.
        conn.setInstanceFollowRedirects(false);
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // Everything after "code=" (5 characters) is taken as the code, so this relies on code
        // being the last parameter in the redirect.
        return field(request("/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + clientId + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")), "access_token");
    }

    /** A GET, or a form POST when there is a form. */
    private String request(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        // The token is optional, so the same helper serves both signed-in and anonymous calls.
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            // setDoOutput switches HttpURLConnection from GET to POST, so even an empty form ""
            // makes a POST with no body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for a 4xx or 5xx reply, so a failing call fails the test instead
        // of returning an error body.
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
