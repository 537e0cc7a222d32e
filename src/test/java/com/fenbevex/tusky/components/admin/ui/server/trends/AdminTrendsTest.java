/*
 * Tests the trends screen's tabs against a server reached through a Mastodon 4.2 admin client.
 * Each test first posts a status as alice so the server has a hashtag or link to report. Then
 * openTrends installs the client with MANAGE_TAXONOMIES, opens the screen from the hub, and waits
 * until the tab layout has tabs. Tab headers are found by their label text and clicked through the
 * label's parent view. The approval tests press a row's approve button, wait for the approved
 * label, and then check the decision on the server, either through the admin trends endpoint or
 * through the server's link review record.
 */
package com.fenbevex.tusky.components.admin.ui.server.trends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.MastodonAdminApi;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

/**
 * The hub's trends row opens the trends screen, which lists the hashtags trending on the stand-in
 * (those of the week's statuses) through the Mastodon admin client's trends area; a pending one is
 * approved through its row. Likewise a trending link in the links tab. The all-hashtags tab lists the server's hashtags.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminTrendsTest {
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
    public void approvesAPendingTagThroughItsRow() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The status is form-encoded; %23 encodes the hash sign, so the post carries the hashtag
        // #cats.
        request(server, alice, "POST", "/api/v1/statuses", "status=Look+at+my+%23cats");
        AdminTrendsActivity screen = openTrends(alice);
        View root = screen.getWindow().getDecorView();
        // The hashtags' tab (the links' shows first).
        ((View) find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trends_tab_tags)).getParent()).performClick();
        waitFor(screen, () -> find(root, "#cats") != null);
        // The tag has not been reviewed on the server yet.
        assertNotNull(find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_needs_review)));

        // Its row's approve button approves it on the server.
        find(root, screen.getString(social.ree.chudsky.R.string.admin_server_approve)).performClick();
        waitFor(screen, () -> find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_approved)) != null);
        // The admin trends body is parsed into an array of maps. Gson reads a JSON true as
        // Boolean.TRUE, which equals the boxed true, so the first tag's trendable member must now
        // be true.
        assertEquals(true, new Gson().fromJson(request(server, alice, "GET", "/api/v1/admin/trends/tags", null), java.util.Map[].class)[0].get("trendable"));
    }

    @Test
    public void approvesATrendingLinkInTheLinksTab() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The status text carries one percent-encoded link, which the server then reports as a
        // trending link.
        request(server, alice, "POST", "/api/v1/statuses", "status=Read+https%3A%2F%2Fnews.example%2Fa+today");
        AdminTrendsActivity screen = openTrends(alice);
        View root = screen.getWindow().getDecorView();
        // The links tab is shown first, so this test searches the screen without clicking any tab.
        waitFor(screen, () -> find(root, "https://news.example/a") != null);

        find(root, screen.getString(social.ree.chudsky.R.string.admin_server_approve)).performClick();
        waitFor(screen, () -> find(root, screen.getString(social.ree.chudsky.R.string.admin_server_trend_approved)) != null);
        // The server's review record for the link must hold TRUE after the approval.
        assertEquals(Boolean.TRUE, server.linkReview("https://news.example/a"));
    }

    @Test
    public void allHashtagsTabListsTheServersHashtags() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/statuses", "status=Look+at+my+%23cats");
        AdminTrendsActivity screen = openTrends(alice);
        ((View) find(screen.getWindow().getDecorView(), screen.getString(social.ree.chudsky.R.string.admin_server_trends_tab_hashtags)).getParent()).performClick();
        // Only this tab's own layout from the screen's layouts map is searched, so a #cats shown
        // in another tab cannot satisfy the wait.
        View all = (View) screen.layouts.get(unnamed.AdminTrendsTab.HASHTAGS);
        waitFor(screen, () -> find(all, "#cats") != null);
    }

    /** Opens the trends screen from the admin hub's row, the Mastodon 4.2 admin client's. */
    private AdminTrendsActivity openTrends(Account alice) throws Exception {

        // Unlike the rules test, this connection takes its Gson from Koin as well as its Retrofit.
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice,
                // Mastodon 4.2 reviews trends.
                new ServerCapabilities(unnamed.Software.MASTODON, new unnamed.SemanticVersion(4, 2, 0), null, null, false, null),
                KoinJavaComponent.get(Retrofit.class), KoinJavaComponent.get(Gson.class)));
        // An admin role titled Owner whose only permission is MANAGE_TAXONOMIES.
        AdminPermissions owner = new AdminPermissions(Role2.ADMIN, "Owner", Set.of(ModerationPermission.MANAGE_TAXONOMIES));
        useAdminStore(client, owner);

        AdminTrendsActivity screen = openFromHub(alice, "Trends", AdminTrendsActivity.class);
        // Returns only once the tab layout has tabs, so callers can click tab headers straight
        // away.
        waitFor(screen, () -> screen.binding().tabLayout.getTabCount() > 0);
        return screen;
    }
}
