/*
 * Exercises the app's live stream against a local MastodonStandIn server. The test thread posts,
 * follows and deletes through the server's HTTP API while a MainActivity runs under Robolectric.
 * Second accounts get tokens through the server's OAuth flow in token, which is built on the plain
 * request helper. StreamingManager's streamSocket, retryCount and preferences are read and set
 * directly to observe and steer the stream. Network loss, return and metering are simulated by
 * calling the shadow ConnectivityManager's registered callbacks by hand.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.field;
import static com.fenbevex.tusky.Screens.findText;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import okhttp3.WebSocket;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.StreamingManager;

/**
 * With live updates on (the default), the open main screen streams the account's timeline
 * (StreamingManager): a followed account's new post shows on the home tab without a refresh, and
 * its deletion takes it off again. The stream follows the default network's loss and return, gets
 * its retry budget back after two minutes open, and with "wifi only" stops on a metered network.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTimelineTest {
    /**
     * Redirect URI registered for the second app and repeated at the authorize and token steps,
     * which OAuth requires to match, so all three uses share this constant.
     */
    private static final String REDIRECT = "social.ree.chudsky://oauth";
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
    public void followedAccountsPostShowsOnTheOpenHomeTab() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // A second app is registered so that bob gets his own token apart from the app's own
        // login.
        String app = request("POST", "/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + URLEncoder.encode(REDIRECT, "UTF-8"));
        String bob = token(app, "bob");
        // bob's account id comes from verify_credentials with his token, and alice follows it with
        // hers, so bob's later posts belong on alice's home timeline.
        request("POST", "/api/v1/accounts/" + field(request("GET", "/api/v1/accounts/verify_credentials", bob, null), "id") + "/follow", alice, "");
        // A post made before the screen opens checks the initial timeline load, apart from
        // anything the stream delivers.
        request("POST", "/api/v1/statuses", alice, "status=already+here");

        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        waitFor(() -> find(root, "already here") != null);
        StreamingManager streaming = KoinJavaComponent.get(StreamingManager.class);
        // A non-null streamSocket is taken as the stream being set up; the wait that follows is a
        // plain one-second delay before bob posts.
        waitFor(() -> streaming.streamSocket != null);
        long opened = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > opened);

        String id = field(request("POST", "/api/v1/statuses", bob, "status=live+from+bob"), "id");
        waitFor(() -> find(root, "live from bob") != null);
        // Nothing refreshes the timeline here, so the post can only leave the screen through the
        // stream's delete event.
        request("DELETE", "/api/v1/statuses/" + id, bob, null);
        waitFor(() -> find(root, "live from bob") == null);
    }

    @Test
    public void streamReconnectsWhenTheNetworkComesBack() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        String alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        String bob = token(request("POST", "/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + URLEncoder.encode(REDIRECT, "UTF-8")), "bob");
        request("POST", "/api/v1/accounts/" + field(request("GET", "/api/v1/accounts/verify_credentials", bob, null), "id") + "/follow", alice, "");
        View root = Robolectric.buildActivity(MainActivity.class, main).setup().get().getWindow().getDecorView();
        StreamingManager streaming = KoinJavaComponent.get(StreamingManager.class);
        waitFor(() -> streaming.streamSocket != null);

        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = manager.getActiveNetwork();
        // Each registered callback, the stream's among them, is told that the active network was
        // lost.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) callback.onLost(network);
        // Main-looper work queued by the callbacks runs here, before streamSocket is checked to be
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(streaming.streamSocket);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) callback.onAvailable(network);
        waitFor(() -> streaming.streamSocket != null);
        long opened = System.currentTimeMillis() + 1_000;
        waitFor(() -> System.currentTimeMillis() > opened);

        request("POST", "/api/v1/statuses", bob, "status=back+online");
        waitFor(() -> find(root, "back online") != null);
    }

    @Test
    public void streamOpenTwoMinutesGetsItsRetryBudgetBack() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        Robolectric.buildActivity(MainActivity.class, main).setup();
        StreamingManager streaming = KoinJavaComponent.get(StreamingManager.class);
        waitFor(() -> streaming.streamSocket != null);
        // With retryCount raised to 7, the reconnect awaited below depends on the count having
        // been restored by two minutes of open stream.
        streaming.retryCount = 7;
        // Two minutes of main-looper time pass at once, running any delayed task due in that span
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));

        WebSocket dropped = streaming.streamSocket;
        // Cancelling an OkHttp WebSocket fails it on the client side, and the stream's listener
        // sees that as a failure to recover from.
        dropped.cancel();
        waitFor(() -> {
            // Each poll advances the looper by half a second so delayed retries run. The new
            // socket must be a different object from the dropped one, so the old one cannot pass
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return streaming.streamSocket != null && streaming.streamSocket != dropped;
        });
    }

    @Test
    public void wifiOnlyStreamStopsWhenTheNetworkTurnsMetered() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is first reported as connected wifi, so the stream may start under
        // the wifi-only setting below.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        StreamingManager streaming = KoinJavaComponent.get(StreamingManager.class);
        // commit writes the setting synchronously, so it is in place before the main screen starts
        // the stream.
        streaming.preferences.edit().putBoolean("liveUpdatesWifiOnly", true).commit();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        waitFor(() -> streaming.streamSocket != null);

        // The network becomes mobile data, and the callbacks get an empty NetworkCapabilities with
        // no not-metered capability, so the network reads as metered.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        }
        waitFor(() -> streaming.streamSocket == null);
    }

    /**
     * Measures and lays out the tree as a 1080 by 1920 screen before searching, so lists that add
     * rows only during layout have rows to find.
     */
    private static TextView find(View view, String text) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return findText(view, text);
    }

    /**
     * Gets a token for username by the authorization-code flow: authorize answers with a redirect
     * whose Location holds code=..., which /oauth/token exchanges together with the client secret.
     * Redirects are not followed, so the header can be read instead of the connection trying the
     * custom-scheme URI.
     */
    private String token(String app, String username) throws Exception {
        String clientId = field(app, "client_id");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + clientId + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8") + "&scope=read%20write&username=" + username).openConnection();
        conn.setInstanceFollowRedirects(false);
        String location = conn.getHeaderField("Location");
        conn.disconnect();
        // The code is everything after the first code=, 5 being that prefix's length, so
        // oauth?code=abc gives abc and the code must be the last parameter.
        return field(request("POST", "/oauth/token", null, "grant_type=authorization_code&code=" + location.substring(location.indexOf("code=") + 5)
                + "&client_id=" + clientId + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + URLEncoder.encode(REDIRECT, "UTF-8")), "access_token");
    }

    /** A request, with a form when there is one. */
    private String request(String method, String path, String token, String form) throws Exception {
        // The bearer header is added only with a token and a form body only with a non-null form,
        // so GET and DELETE pass null, and an empty form such as follow's still sends a POST body.
        // An error status makes getInputStream throw, which fails the test.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
