/*
 * Checks how the admin hub treats sections for a server described as Software.MASTODON when its
 * admin client is built directly. The capabilities are registered in ServerInfoRepository for the
 * account's domain. A MastodonAdminApi and admin permissions are installed with useAdminStore. The
 * hub activity is then built, its Relays row is tapped, and the placeholder activity is built from
 * the intent the hub started. The placeholder's button must start an intent whose data ends with
 * the relays admin path.
 */
package com.fenbevex.tusky.components.admin.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import android.content.Intent;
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
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.MastodonAdminApi;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.SemanticVersion;
import unnamed.ServerCapabilities;
import unnamed.ServerInfoRepository;
import unnamed.Software;

/**
 * The hub's row for a section the admin client lacks (a Mastodon server's relays) opens the
 * placeholder screen, whose button opens the server's web admin page for it; a section with neither
 * area nor web admin page (Mastodon's invites) has no row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminPlaceholderTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown.
        server = MastodonStandIn.start(0);
        // Runs the androidx.startup initializers before the hub activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void opensWebAdminForMissingSection() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Describes the server as MASTODON with no optional features, and registers it for the
        // account's domain so the hub reads these capabilities.
        ServerCapabilities mastodon = new ServerCapabilities(Software.MASTODON, new SemanticVersion(4, 2, 0), null, null, false, null);
        KoinJavaComponent.<ServerInfoRepository>get(ServerInfoRepository.class).setCapabilities(alice.domain, mastodon);
        AccountHolder client = new MastodonAdminApi(new AdminConnection(alice, mastodon, KoinJavaComponent.get(Retrofit.class), new Gson()));
        // Grants relay and invite management only, so those two sections are the ones the hub
        // weighs.
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_RELAYS, ModerationPermission.MANAGE_INVITES));
        // Puts this client and these permissions behind the hub's admin store.
        useAdminStore(client, admin);

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        String relays = hub.getString(R.string.admin_section_relays);
        waitFor(hub, () -> find(hubRoot, relays) != null);
        // The Invites section must have no row even though its permission is granted.
        assertNull(find(hubRoot, hub.getString(R.string.admin_section_invites)));
        View row = find(hubRoot, relays);
        // Climbs from the label to the nearest ancestor that has a click listener, which is the
        // row the hub made clickable.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Under Robolectric the hub's click only records the started intent, so the placeholder
        // activity is built from that intent by hand.
        AdminPlaceholderActivity screen = Robolectric.buildActivity(AdminPlaceholderActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        String open = screen.getString(R.string.admin_open_web_admin);
        waitFor(screen, () -> find(root, open) != null);
        find(root, open).performClick();
        // The button's intent is read from the placeholder activity, and the message shows the
        // intent if the check fails.
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertTrue(String.valueOf(browser), browser != null && browser.getDataString().endsWith("/admin/relays"));
    }
}
