/*
 * Tests the server settings screen against a server that each test starts with a chosen software
 * flavour. The Pleroma test goes through the hub. It builds the hub activity, climbs from the
 * Settings label to the row that takes the click, and builds the settings screen from the intent
 * the hub recorded. The GoToSocial test builds the settings screen directly from an intent naming
 * the SETTINGS section. Both then edit the field that shows the current name, wait for save to
 * enable, save, wait for the button to disable and the confirmation to show, and read the value
 * back from the server's own record.
 */
package com.fenbevex.tusky.components.admin.ui.server.settings;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.Snackbars;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * The hub's settings row opens the server settings screen, which shows a Pleroma server's
 * instance settings; a changed name, saved, is what the server then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminSettingsTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Snackbar state is reset before each test, because both tests wait for the Settings saved
        // message.
        Snackbars.reset();
        // The second argument picks the server software; the GoToSocial test replaces this server
        // with one of its own.
        server = MastodonStandIn.start(0, "pleroma");
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void changesTheServerName() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        // Waits for the hub to render its Settings entry before searching for it.
        waitFor(hub, () -> find(hubRoot, "Settings") != null);
        View row = find(hubRoot, "Settings");
        // The label is a child of the row; climbing parents to the first view with a click
        // listener reaches the view that handles the tap.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Robolectric records started activities instead of launching them, so the intent the hub
        // started is built into the settings screen by hand.
        AdminSettingsActivity screen = Robolectric.buildActivity(AdminSettingsActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        View root = screen.getWindow().getDecorView();
        // The field is found by the text it shows for the current name, so this wait ends once the
        // settings have loaded.
        waitFor(screen, () -> find(root, "Stand-in") != null);
        assertNotNull(find(root, "About the server"));
        ((TextView) find(root, "Stand-in")).setText("Chudsky social");
        View save = root.findViewById(R.id.saveButton);
        // The test waits for save to be enabled after the edit instead of clicking at once.
        waitFor(screen, save::isEnabled);
        save.performClick();
        // Both must hold together: the button is disabled again and the confirmation text is on
        // screen.
        waitFor(screen, () -> !save.isEnabled() && find(root, "Settings saved") != null);

        // Pleroma keeps the name in its admin config, which is read back as the JSON text.
        String config = request(server, alice, "GET", "/api/v1/pleroma/admin/config", null);
        // The ternary yields null, which fails assertNotNull, when the body lacks the name pair
        // with the new value.
        assertNotNull(config.contains("[\":name\",\"Chudsky social\"]") ? config : null);
    }

    /** GoToSocial's settings (its client's settings area): a changed title, saved, is the instance's. */
    @Test
    public void changesGoToSocialTitle() throws Exception {
        // The server started by setUp is swapped for a GoToSocial one; tearDown stops the
        // replacement.
        server.stop();
        server = MastodonStandIn.start(0, "gotosocial");
        Account alice = StandInLogin.loginAs(server, "alice");

        // Opens the settings screen directly with the SETTINGS section and null as the last
        // argument, without going through the hub.
        AdminSettingsActivity screen = Robolectric.buildActivity(AdminSettingsActivity.class, unnamed.BadgeFactory.createIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), alice.id, unnamed.AdminSection2.SETTINGS, null)).setup().get();
        View root = screen.getWindow().getDecorView();
        // As in the Pleroma test, the field showing the current name is the sign that loading has
        // finished.
        waitFor(screen, () -> find(root, "Stand-in") != null);
        ((TextView) find(root, "Stand-in")).setText("Chudsky social");
        View save = root.findViewById(R.id.saveButton);
        waitFor(screen, save::isEnabled);
        save.performClick();
        waitFor(screen, () -> !save.isEnabled() && find(root, "Settings saved") != null);

        // GoToSocial's title is read back from the instance endpoint.
        String instance = request(server, alice, "GET", "/api/v1/instance", null);
        // A null from the ternary fails the assertion when the body lacks the new title.
        assertNotNull(instance.contains("\"title\":\"Chudsky social\"") ? instance : null);
    }
}
