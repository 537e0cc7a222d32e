package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * On a Pleroma server (the Pleroma admin client against the stand-in, as PleromaHubTest fakes it),
 * the hub's instances row opens the instances list, which lists the servers the server knows (its
 * peers: the stand-in's blocked and allowed domains), filtered by the chips the server offers and searched by domain; a
 * server's row opens that server's screen, whose
 * instance pane shows the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminInstancesTest {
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
    public void listsKnownServersAndOpensOne() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/admin/domain_blocks", "domain=spam.example&severity=suspend");
        request(server, alice, "POST", "/api/v1/admin/domain_allows", "domain=friendly.example");


        AdminInstancesActivity screen = openFromHub(alice, "Instances", AdminInstancesActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "spam.example") != null && find(root, "friendly.example") != null);
        // The view model keeps the servers it loaded at its start keyed by domain.
        waitFor(screen, () -> ((java.util.Map) screen.getViewModel().itemMap.getValue()).containsKey("friendly.example"));

        // The filters the server offers show as chips: Blocked leaves out the allowed server (peers carry no block mark).
        waitFor(screen, () -> find(root, "Blocked") != null);
        find(root, "Blocked").performClick();
        waitFor(screen, () -> find(root, "friendly.example") == null);
        find(root, "All").performClick();
        waitFor(screen, () -> find(root, "spam.example") != null && find(root, "friendly.example") != null);

        // A search lists only the servers whose domain holds it.
        findEditText(root).setText("friendly");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(screen, () -> find(root, "spam.example") == null && find(root, "friendly.example") != null);

        View server = find(root, "friendly.example");
        while (!server.hasOnClickListeners()) {
            server = (View) server.getParent();
        }
        server.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(AdminInstanceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("friendly.example", opened.getStringExtra("adminItemId"));

        // The server's screen shows the instance pane: the server as the federation area knows it.
        AdminInstanceActivity pane = Robolectric.buildActivity(AdminInstanceActivity.class, opened).setup().get();
        View paneRoot = pane.getWindow().getDecorView();
        waitFor(pane, () -> find(paneRoot, "Domain") != null && find(paneRoot, "friendly.example") != null);
    }

    /** On Mastodon, a blocked server's standing in its instance pane opens its restriction in the restriction editor. */
    @Test
    public void aBlockedServersStandingOpensItsRestriction() throws Exception {
        MastodonStandIn mastodon = MastodonStandIn.start(0);
        try {
            Account alice = StandInLogin.loginAs(mastodon, "alice");
            request(mastodon, alice, "POST", "/api/v1/admin/domain_blocks", "domain=spam.example&severity=suspend");
            AdminInstanceActivity pane = Robolectric.buildActivity(AdminInstanceActivity.class, unnamed.AdminIntentsKt.buildAdminIntent(
                    org.robolectric.RuntimeEnvironment.getApplication(), alice.id, unnamed.AdminSection2.INSTANCES, "spam.example")).setup().get();
            View paneRoot = pane.getWindow().getDecorView();
            waitFor(pane, () -> find(paneRoot, "Blocked") != null);
            View standing = find(paneRoot, "Blocked");
            while (!standing.hasOnClickListeners()) {
                standing = (View) standing.getParent();
            }
            standing.performClick();
            Intent editor = shadowOf(pane).getNextStartedActivityForResult().intent;
            assertEquals(AdminRestrictionEditorActivity.class.getName(), editor.getComponent().getClassName());
            assertEquals("spam.example", editor.getStringExtra("adminItemId"));
        } finally {
            mastodon.stop();
        }
    }
}
