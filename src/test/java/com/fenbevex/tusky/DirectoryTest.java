/*
 * Checks that the drawer's directory entry opens an account list in the same order as the server's
 * /api/v1/directory answer. Bob logs in, then carol logs in and posts, and alice logs in last and
 * becomes the active account. The test taps the drawer item whose identifier is 31 and builds the
 * started AccountListActivity from the recorded intent. It fetches the directory itself with
 * alice's token, pins that order as carol, bob, alice, and waits until the shown list has as many
 * accounts. It then compares the usernames in order.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

import unnamed.Account3;
import unnamed.AccountBlockHandler;
import unnamed.AccountManager;

/** The drawer's directory entry lists the server's accounts, the latest poster first. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Robolectric does not create manifest content providers by itself. This creates the
        // androidx startup provider under its authority so that its initializers run before any
        // screen is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void drawerDirectoryListsTheAccounts() throws Exception {
        login("bob");
        // Carol's post makes her the latest poster, which is why the directory puts her first.
        post(login("carol"), "hello");
        Intent mainIntent = StandInLogin.login(server, "alice");
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // Waits until the drawer adapter reports a non-negative position for identifier 31,
        // meaning the entry has been added.
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(31L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        // The drawer needs a size before it lays out any rows. Without measure and layout,
        // findViewHolderForAdapterPosition returns null and the click below fails. The 4000-pixel
        // height leaves room for the entry's row.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(31L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The recorded intent is what makes the screen, so the test exercises the extras the
        // drawer actually put in it.
        AccountListActivity screen = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        AccountBlockHandler pane = (AccountBlockHandler) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        List<String> expected = new ArrayList<>();
        // A plain GET with alice's bearer token. Each array element's acct field becomes one
        // expected name, kept in the server's order.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/directory").openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        for (JsonElement a : JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
            expected.add(a.getAsJsonObject().get("acct").getAsString());
        }
        // Pinning the server's order keeps the list comparison from passing on an empty or
        // reordered answer.
        assertEquals(List.of("carol", "bob", "alice"), expected);
        // The page loads asynchronously; the sizes must match before the items can be compared one
        // by one.
        waitFor(() -> pane.adapter.items.size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (Object a : pane.adapter.items) shown.add(((Account3) a).getUsername());
        assertEquals(expected, shown);
    }

    /**
     * Logs the user in and returns the token of the account now active. The intent the login
     * returns is dropped.
     */
    private String login(String user) throws Exception {
        StandInLogin.login(server, user);
        return KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
    }

    /**
     * The text goes into the form body as given, with no encoding, so it must already be
     * form-safe, as "hello" is. Reading the response makes the request complete before the caller
     * goes on.
     */
    private void post(String token, String text) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Authorization", "Bearer " + token);
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("status=" + text).getBytes(StandardCharsets.UTF_8));
        }
        conn.getInputStream().readAllBytes();
    }
}
