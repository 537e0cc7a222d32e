/*
 * Logs three accounts into the MastodonStandIn server, has carol and then alice follow bob, opens
 * bob's profile and taps its followers count. The screen that tap tries to start is built by hand,
 * and its AccountBlockHandler pane is checked against the followers list read straight from the
 * server's REST endpoint: same usernames, same order. After the main looper idles, the test checks
 * that the list drew one row per account and that the progress bar and message view are hidden.
 * The HTTP helpers each open their own connection to server.address() with a bearer token.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

import unnamed.Account;
import unnamed.Account3;
import unnamed.AccountBlockHandler;

/** A profile's followers count opens the list of the accounts that follow it on the server (shown through AccountListEffectHandler). */
@RunWith(RobolectricTestRunner.class)
public class AccountListTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // The androidx-startup provider is set up under its authority before any activity is built
        // in this test.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        // A fresh server for each test; server.address() gives the host and port for every request
        // below.
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void followersCountOpensTheFollowers() throws Exception {
        // The follow order, carol first and then alice, is the order the assertion below expects
        // from the followers endpoint.
        String bobId = login("bob").accountId;
        follow(login("carol").accessToken, bobId);
        Account alice = login("alice");
        follow(alice.accessToken, bobId);

        AccountActivity profile = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View followers = profile.getWindow().getDecorView().findViewById(R.id.accountFollowers);
        // The click listener is attached only after the profile has loaded. A click before that
        // would start nothing, and getNextStartedActivity would return null.
        waitFor(() -> followers.hasOnClickListeners());
        followers.performClick();
        // Robolectric records the intent instead of launching it, so the list screen is built from
        // that intent by hand.
        Intent intent = shadowOf(profile).getNextStartedActivity();
        AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        AccountBlockHandler pane = (AccountBlockHandler) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        List<String> expected = new ArrayList<>();
        // The expected list comes from the server: the acct field of each element of the JSON
        // array, read with alice's token.
        for (JsonElement a : JsonParser.parseString(get(alice.accessToken, "/api/v1/accounts/" + bobId + "/followers")).getAsJsonArray()) {
            expected.add(a.getAsJsonObject().get("acct").getAsString());
        }
        // This pins the server's order, so the comparison with shown checks order and not just
        // membership.
        assertEquals(List.of("carol", "alice"), expected);
        // The adapter fills after the screen is set up, so the test waits for it to reach the same
        // size before reading its items.
        waitFor(() -> pane.adapter.items.size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (Object a : pane.adapter.items) shown.add(((Account3) a).getUsername());
        assertEquals(expected, shown);
        // AccountListEffectHandler shows the load: the rows reach the list, the progress bar goes, no message.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts only the rows the RecyclerView has laid out, which is why the
        // looper is idled first.
        assertEquals(expected.size(), ((RecyclerView) pane.requireView().findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, pane.requireView().findViewById(R.id.messageView).getVisibility());
    }

    private Account login(String user) throws Exception {
        return StandInLogin.loginAs(server, user);
    }

    private void follow(String token, String id) throws Exception {
        // POST with an empty body. HttpURLConnection's getInputStream sends the request and throws
        // an IOException on a 4xx or 5xx reply, so a failed follow fails the test.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/accounts/" + id + "/follow").openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Authorization", "Bearer " + token);
        conn.getInputStream().readAllBytes();
    }

    /**
     * A GET, the connection's default method, with the body decoded as UTF-8.
     */
    private String get(String token, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
