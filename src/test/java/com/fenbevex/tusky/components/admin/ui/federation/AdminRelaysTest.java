/*
 * Robolectric tests of the relays screen against a MastodonStandIn server created in "pleroma"
 * mode for each test. openRelays logs alice in, follows relay.one through the server's admin relay
 * endpoint, opens the admin hub and clicks its Relays row, then builds AdminRelaysActivity from
 * the intent that the hub recorded. It also sets the alice field, which the tests then use for
 * their own server requests, so each test calls openRelays before reading alice. One test follows
 * a second relay through the add dialog, and the other unfollows relay.one through the row's menu
 * and a confirmation. Both check the server as well as the screen.
 */
package com.fenbevex.tusky.components.admin.ui.federation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * On a Pleroma server (the Pleroma admin client against the stand-in, as PleromaHubTest fakes it),
 * the hub's relays row opens the relays the server follows; following one through the add dialog
 * reaches the server and lists it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminRelaysTest {
    /**
     * Created in setUp with the "pleroma" argument and stopped in tearDown, so relays do not carry
     * over between tests.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        // Runs the manifest's androidx.startup initializers before the hub or relays screen is
        // built.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        // Snackbars is settled only after the server has stopped.
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void listsAndFollowsRelays() throws Exception {
        // openRelays has already followed relay.one, so the list is not empty when it loads.
        AdminRelaysActivity screen = openRelays();
        View root = screen.getWindow().getDecorView();
        // Pleroma answers a new follow as not yet followed back: the row says it is requested.
        waitFor(screen, () -> find(root, "https://relay.one/actor") != null && find(root, "Waiting for the relay to accept") != null);

        // The floating action button opens the add dialog, which is then taken as the latest
        // dialog shown.
        screen.getBinding().fab.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // findEditText finds the dialog's text field, where the relay's actor URL is typed before
        // confirming.
        findEditText(dialog.getWindow().getDecorView()).setText("https://relay.two/actor");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> find(root, "https://relay.two/actor") != null);
        // The server's own relay list must now hold the new actor, which shows that the dialog
        // reached the server and did not only change the screen.
        assertTrue(request(server, alice, "GET", "/api/v1/pleroma/admin/relay", null).contains("\"actor\":\"https://relay.two/actor\""));
    }

    /** A row's unfollow asks first; once confirmed the server drops the relay and the screen says so. */
    @Test
    public void unfollowsRelayOnceConfirmed() throws Exception {
        AdminRelaysActivity screen = openRelays();
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "https://relay.one/actor") != null);

        ((View) find(root, "https://relay.one/actor").getParent().getParent()).findViewById(social.ree.chudsky.R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // This check guards the item index that the next line clicks.
        assertEquals("Unfollow", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Confirming sends the unfollow; without this click nothing is removed.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> find(root, "Relay removed") != null && find(root, "https://relay.one/actor") == null);
        // The server no longer lists relay.one, so the row's removal was not only local.
        assertFalse(request(server, alice, "GET", "/api/v1/pleroma/admin/relay", null).contains("relay.one"));
    }

    /**
     * Set by openRelays and null until it runs; the tests read it only after that call.
     */
    private Account alice;

    /** Logs in, seeds one relay on the stand-in and opens the relays section from the hub. */
    private AdminRelaysActivity openRelays() throws Exception {
        alice = StandInLogin.loginAs(server, "alice");
        // The relay URL is percent-encoded because it travels as a form value.
        request(server, alice, "POST", "/api/v1/pleroma/admin/relay", "relay_url=https%3A%2F%2Frelay.one%2Factor");


        // The hub opens from BadgeFactory's intent for alice's account id.
        AdminActivity hub = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id)).setup().get();
        View hubRoot = hub.getWindow().getDecorView();
        waitFor(hub, () -> find(hubRoot, "Relays") != null);
        View row = find(hubRoot, "Relays");
        // Climbs from the Relays text to the first ancestor with a click listener, which is the
        // row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The relays screen is built from the intent that the hub's click recorded, since that
        // intent is recorded and not launched.
        return Robolectric.buildActivity(AdminRelaysActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
    }
}
