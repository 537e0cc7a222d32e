/*
 * Tests the discovery screen under Robolectric against a local server started for each test. Two
 * tests log alice in, open the main screen, lay out its drawer and tap an entry found by its
 * drawer id. They then build the discovery activity from the intent that the tap started. The
 * third test builds it directly from a FlagType intent. Data is made over HTTP with the active
 * account's token (post, request), or through Screens.request and the server's own helpers, and
 * rows are read after the list is measured and laid out.
 */
package com.fenbevex.tusky.components.discovery;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.FlagType;
import unnamed.TimelineKind2;

/**
 * The drawer's trends entry opens the discovery screen on the trending posts: the server's public
 * posts that were favourited or boosted, most first; its menu switches to the trending links.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryActivityTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void trendsEntryShowsTheMostFavouritedAndBoostedPosts() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        // Three public posts: once gets a favourite, twice gets a favourite and a boost, and the
        // third gets nothing, so two rows are expected with twice first.
        String once = post("once liked"), twice = post("liked and boosted");
        post("not liked");
        request("POST", "/api/v1/statuses/" + once + "/favourite", null);
        request("POST", "/api/v1/statuses/" + twice + "/favourite", null);
        request("POST", "/api/v1/statuses/" + twice + "/reblog", null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        // The drawer adapter may not yet hold the entry with id 61 right after setup, so its
        // position is polled until it is found.
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(61L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        // Laid out 4000 px tall so the entry's row is bound and findViewHolderForAdapterPosition
        // returns it instead of null.
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(61L)).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoveryActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is only recorded, so the discovery activity is built from it by hand.
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, intent).setup().get();

        RecyclerView rows = discovery.findViewById(R.id.items);
        // Two rows: the post with no favourite or boost is left out.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(discovery.getString(R.string.discovery_trending_posts), discovery.getSupportActionBar().getTitle().toString());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("liked and boosted", body(rows, 0));
        assertEquals("once liked", body(rows, 1));
        // A tapped post opens its thread (ContentAdapter's discovery kind).
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(ViewThreadActivity.class.getName(), shadowOf(discovery).getNextStartedActivity().getComponent().getClassName());

        // The menu switches to the trending links: the addresses in most posts first.
        post("see https://example.org/b");
        // The b link appears in two posts and the a link in one, so b is expected first.
        post("again https://example.org/a and https://example.org/b");
        // The menu item id is 3100 plus the kind's ordinal in TimelineKind2.
        shadowOf(discovery).clickMenuItem(3100 + TimelineKind2.TRENDING_LINKS.ordinal());
        // The posts page also had two rows: wait for the links' first row.
        waitFor(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
            return rows.getAdapter().getItemCount() == 2 && first != null
                    && ((TextView) first.itemView.findViewById(R.id.title)).getText().toString().equals("https://example.org/b");
        });
        // The link row's body shows the link's host.
        assertEquals("example.org", body(rows, 0));
    }

    /** The drawer's followed tags entry lists the hashtags the account follows. */
    @Test
    public void followedTagsEntryListsTheFollowedHashtags() throws Exception {
        Intent mainIntent = StandInLogin.login(server, "alice");
        // The tag follow is set on the server directly, not through the app.
        server.followTag("alice", "kotlin");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        waitFor(() -> main.binding.mainDrawer.getAdapter().getPosition(60L) >= 0);
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        drawer.layout(0, 0, 1080, 4000);
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(60L)).itemView.performClick();
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView rows = discovery.findViewById(R.id.items);
        // Only one tag is followed, so one row means the list has loaded.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertTrue(Screens.shows(rows, "#kotlin"));
    }

    /** A profile's familiar followers (its menu's intent) are the accounts the user follows that follow it. */
    @Test
    public void familiarFollowersAreTheFollowedAccountsThatFollowTheProfile() throws Exception {
        Account carol = StandInLogin.loginAs(server, "carol"), bob = StandInLogin.loginAs(server, "bob");
        // Alice logs in last, and the expected row follows from her follows, so the screen uses
        // the last login.
        Account dave = StandInLogin.loginAs(server, "dave"), alice = StandInLogin.loginAs(server, "alice");
        // Carol and Dave follow Bob; Alice follows Carol only.
        Screens.request(server, carol, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        Screens.request(server, dave, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        Screens.request(server, alice, "POST", "/api/v1/accounts/" + carol.accountId + "/follow", "");
        // Opens the familiar followers of bob's profile.
        Intent intent = FlagType.newIntent(RuntimeEnvironment.getApplication(), TimelineKind2.FAMILIAR_FOLLOWERS, bob.accountId);
        DiscoveryActivity discovery = Robolectric.buildActivity(DiscoveryActivity.class, intent).setup().get();

        RecyclerView rows = discovery.findViewById(R.id.items);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Dave also follows bob, but alice does not follow him, so only carol is listed.
        assertTrue(Screens.shows(rows, "@carol"));
    }

    private static String body(RecyclerView rows, int position) {
        // Expects the row at that position to be bound by a prior layout; otherwise the view
        // holder is null and this throws.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.body)).getText().toString().trim();
    }

    private String post(String text) throws Exception {
        // Spaces become plus signs, as form encoding expects.
        String reply = request("POST", "/api/v1/statuses", "status=" + text.replace(' ', '+') + "&visibility=public");
        // Takes the id by regex, which depends on id being the first key of the reply; if it is
        // not, replaceFirst finds no match and returns the whole reply.
        return reply.replaceFirst("^\\{\"id\":\"([^\"]+)\".*", "$1");
    }

    private String request(String method, String path, String form) throws Exception {
        // The token is read on each call, so requests go out as whichever account is active at
        // that moment.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        // The body is written only when a form is given, so the favourite and reblog calls send a
        // POST with no body.
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }
}
