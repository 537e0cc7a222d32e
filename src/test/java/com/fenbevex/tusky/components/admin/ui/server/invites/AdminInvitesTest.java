/*
 * Tests the invites screen on a Pleroma-mode server. One test creates an invite through the
 * floating button's form, checks the server's record, the screen's row and the created dialog, and
 * then revokes the invite from the row's menu. The other sends an invite by e-mail from the
 * options menu and checks the server's outbox. The invites helper reads the server's invite list
 * directly over HTTP with the account's token, so the checks do not depend on the screen's own
 * loading.
 */
package com.fenbevex.tusky.components.admin.ui.server.invites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * The hub's invites row opens the invites screen of a Pleroma server; its button creates an invite
 * (five uses, a week), which the screen shows and lists, and the row's menu revokes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminInvitesTest {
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
    public void createsListsAndRevokesAnInvite() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminInvitesActivity screen = openFromHub(alice, "Invites", AdminInvitesActivity.class);
        View root = screen.getWindow().getDecorView();
        // The wait holds until the screen's supportedFeatures set is non-empty, so the button is
        // pressed only after the screen has loaded that set.
        waitFor(screen, () -> !screen.supportedFeatures.isEmpty());

        screen.getBinding().fab.performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.count)).setText("1");
        // With the count field at 1, tapping the view labelled 5 is what produces the max_use of 5
        // asserted below.
        find(form, "5").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The server's list is read again on each poll; the wait ends once it has an invite and
        // the screen shows that invite's token.
        waitFor(screen, () -> !invites(alice).isEmpty() && find(root, invites(alice).get(0).get("token").getAsString()) != null);
        JsonObject invite = invites(alice).get(0);
        String token = invite.get("token").getAsString();
        assertEquals(5, invite.get("max_use").getAsInt());
        assertNotNull(invite.get("expires_at").getAsString());
        // The latest dialog is now the one shown for the created invite, and it holds the
        // registration link built from the account's domain and the token.
        Dialog created = ShadowDialog.getLatestDialog();
        assertNotNull(find(created.getWindow().getDecorView(), "https://" + alice.domain + "/registration/" + token));
        created.dismiss();
        // Nobody made or used it (as Pleroma gives it): its lines say the uses and expiry alone.
        assertEquals(2, ((TextView) root.findViewById(R.id.lines)).getText().toString().split("\n").length);

        // Opens the row's overflow menu; with a single invite listed, findViewById reaches that
        // row's more button.
        root.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem revoke = null;
        // The item is found by its shown title, because the popup is driven through its click
        // listener and not through a tap on a view.
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (menu.getMenu().getItem(i).getTitle().toString().equals("Revoke invite")) revoke = menu.getMenu().getItem(i);
        }
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(revoke);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Revoking marks the invite as used on the server without removing it, which is why the
        // list still has size 1.
        waitFor(screen, () -> invites(alice).get(0).get("used").getAsBoolean());
        assertTrue(invites(alice).size() == 1);
    }

    @Test
    public void emailsAnInvite() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");

        AdminInvitesActivity screen = openFromHub(alice, "Invites", AdminInvitesActivity.class);
        waitFor(screen, () -> !screen.supportedFeatures.isEmpty());
        // Calls the options handler with a RoboMenuItem carrying the e-mail item's id, as a tap on
        // that menu entry would.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.admin_server_email_invite));
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.address)).setText("bob@example.org");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The server's outbox gains an entry once the e-mail is sent, and that entry's text begins
        // with the recipient address.
        waitFor(screen, () -> !server.outbox().isEmpty());
        assertTrue(server.outbox().get(0).startsWith("bob@example.org"));
    }

    /**
     * Returns the server's invites as JSON objects in the order of its invites array; an
     * IOException becomes an IllegalStateException, so callers, the waitFor conditions among them,
     * need not handle checked exceptions.
     */
    private List<JsonObject> invites(Account account) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/pleroma/admin/users/invites").openConnection();
            conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
            JsonObject body = new Gson().fromJson(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            List<JsonObject> out = new ArrayList<>();
            body.getAsJsonArray("invites").forEach(e -> out.add(e.getAsJsonObject()));
            return out;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
