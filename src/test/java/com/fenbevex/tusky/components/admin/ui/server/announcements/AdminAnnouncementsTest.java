/*
 * Checks the announcements screen against a Pleroma-flavoured server started fresh for each test.
 * Announcements are created through the server's admin API, then the screen is opened either from
 * the hub or straight from an admin intent. The tests then wait for the rows, for a deletion to
 * reach the server, or for the server's refusal to replace the list.
 */
package com.fenbevex.tusky.components.admin.ui.server.announcements;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowPopupMenu;

import retrofit2.Retrofit;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminApiClient;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.Software;

/**
 * The hub's announcements row opens the announcements screen, which lists a Pleroma server's
 * announcements through its admin client.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminAnnouncementsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsAnnouncements() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Two announcements are created so the list must show both rows, not just the first.
        request(server, alice, "POST", "/api/v1/pleroma/admin/announcements", "content=Maintenance tonight&all_day=false");
        request(server, alice, "POST", "/api/v1/pleroma/admin/announcements", "content=Welcome aboard&all_day=false");

        // Opens the screen by clicking the hub row labelled "Announcements".
        AdminAnnouncementsActivity screen = openFromHub(alice, "Announcements", AdminAnnouncementsActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Maintenance tonight") != null && find(root, "Welcome aboard") != null);
    }

    /** A row's menu deletes its announcement on the server. */
    @Test
    public void deletesAnAnnouncementFromItsMenu() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/pleroma/admin/announcements", "content=Maintenance tonight&all_day=false");

        AdminAnnouncementsActivity screen = openFromHub(alice, "Announcements", AdminAnnouncementsActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "Maintenance tonight") != null);
        View row = find(root, "Maintenance tonight");
        // Climbs from the row's text to the first ancestor holding the overflow button.
        while (row.findViewById(R.id.more) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item at index 1 is the one clicked, so the test depends on delete being the
        // second entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        // checked wraps the throwing server call so waitFor can poll until the announcement is
        // gone.
        waitFor(screen, checked(() -> !request(server, alice, "GET", "/api/v1/pleroma/admin/announcements", null).contains("Maintenance tonight")));
    }

    /** A server that refuses the admin's request shows its refusal in place of the list. */
    @Test
    public void showsTheServersRefusal() throws Exception {
        // Two accounts are signed in and the screen runs as the second one.
        StandInLogin.login(server, "alice");
        Account bob = StandInLogin.loginAs(server, "bob");

        ServerCapabilities pleroma = new ServerCapabilities(Software.PLEROMA, new SemanticVersion(2, 7, 0), null, null, false, null);
        // Builds the admin client for the second account over the app's Retrofit from Koin. The
        // store is given permissions that include MANAGE_ANNOUNCEMENTS, so the screen goes ahead
        // and the refusal can only come from the server.
        AccountHolder client = new AdminApiClient(new AdminConnection(bob, pleroma, KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_ANNOUNCEMENTS));
        useAdminStore(client, admin);

        AdminAnnouncementsActivity screen = Robolectric.buildActivity(AdminAnnouncementsActivity.class,
                unnamed.AdminIntentsKt.buildAdminIntent(org.robolectric.RuntimeEnvironment.getApplication(), bob.id,
                        unnamed.AdminSection2.ANNOUNCEMENTS, null)).setup().get();
        View root = screen.getWindow().getDecorView();
        // The screen shows the HTTP status text and a Retry button where the list would be.
        waitFor(screen, () -> find(root, "HTTP 403 Forbidden") != null && find(root, "Retry") != null);
    }
}
