/*
 * Runs admin actions that depend on the server's software, release name and release version
 * against MastodonStandIn. They cover an Akkoma domain purge, Pleroma report assignment,
 * GoToSocial domain limits, media purges, relay subscriptions and clearing a server's delivery
 * errors. Each test first calls signIn, which starts a server with the chosen software and release
 * and logs alice in, so setUp only resets Snackbars and registers the startup provider. Tests seed
 * state through request calls made as alice and open screens with openFromHub or the tap, open and
 * editor helpers. They then check both the screen text and the server's own replies.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.Snackbars;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** The admin actions offered on newer Akkoma, Pleroma and GoToSocial releases, run from the console against the stand-in playing each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class NewerReleasesAdminTest {
    /**
     * Set by signIn; it stays null if a test fails before signing in, hence the check in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** Akkoma 3.11: a server's Delete everything runs only once its domain is typed; its accounts go, the other server's stay. */
    @Test
    public void akkomaPurgesAServer() throws Exception {
        // The server runs as pleroma software but reports its release as akkoma 3.11.0.
        Account alice = signIn("pleroma", "akkoma", "3.11.0");
        // Each of the two hosts gets a remote account bob@host and a domain allow, so both appear
        // under Instances.
        for (String host : new String[]{"far.example", "near.example"}) {
            server.addRemoteAccount("bob@" + host);
            request(server, alice, "POST", "/api/v1/admin/domain_allows", "domain=" + host);
        }
        AdminInstancesActivity list = openFromHub(alice, "Instances", AdminInstancesActivity.class);
        View listRoot = list.getWindow().getDecorView();
        waitFor(list, () -> find(listRoot, "far.example") != null && find(listRoot, "near.example") != null);
        tap(listRoot, "far.example");
        // Tapping the row starts the server's pane; open builds the activity from that started
        // intent.
        View pane = open(list);
        // The first round types the other server's domain and the second the right one, so only
        // the second may start the purge.
        for (String typed : new String[]{"near.example", "far.example"}) {
            tap(pane, "Delete everything");
            Dialog confirm = ShadowDialog.getLatestDialog();
            findEditText(confirm.getWindow().getDecorView()).setText(typed);
            ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the main looper's pending work, so a purge wrongly started by the first round
            // would show before the check below.
            ShadowLooper.idleMainLooper();
            // A wrong domain typed deletes nothing.
            if (typed.startsWith("near")) assertTrue(accounts(alice).contains("bob@far.example"));
        }
        waitFor(pane, checked(() -> find(pane, "Deleting everything from this server…") != null && !accounts(alice).contains("bob@far.example")));
        // near.example's account must survive, because the purge is limited to the typed domain.
        assertTrue(accounts(alice).contains("bob@near.example"));
    }

    /** Pleroma 2.10: a report's Assignee row assigns it to the admin and unassigns it; the other report stays unassigned. */
    @Test
    public void pleromaAssignsAReport() throws Exception {
        Account alice = signIn("pleroma", "pleroma", "2.10.0");
        // alice reports her own account; the spam and scam comments tell the two reports apart in
        // the list.
        String spam = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        String other = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=scam"));
        AdminReportsActivity list = openFromHub(alice, "Reports", AdminReportsActivity.class);
        View listRoot = list.getWindow().getDecorView();
        waitFor(list, () -> find(listRoot, "spam") != null && find(listRoot, "scam") != null);
        tap(listRoot, "spam");
        View pane = open(list);
        // Only the start of the assigned_account object up to its id is matched, so any fields
        // that follow it do not matter.
        String assigned = "\"assigned_account\":{\"id\":\"" + alice.accountId + "\"";
        tap(pane, "Assign to me");
        // The button's label flips to Unassign, and the server's copy of the report names alice as
        // assignee.
        waitFor(pane, checked(() -> find(pane, "Unassign") != null && report(alice, spam).contains(assigned)));
        // The second report must not be assigned along with the first.
        assertTrue(report(alice, other).contains("\"assigned_account\":null"));
        tap(pane, "Unassign");
        waitFor(pane, checked(() -> find(pane, "Assign to me") != null && report(alice, spam).contains("\"assigned_account\":null")));
    }

    /** GoToSocial 0.21: a domain limit saved from its editor and the other one lifted; Maintenance deletes a server's media. */
    @Test
    public void goToSocialChangesAndLiftsLimitsAndPurgesMedia() throws Exception {
        Account alice = signIn("gotosocial", "gotosocial", "0.21.0");
        for (String host : new String[]{"loud.example", "rude.example"}) {
            // Both domains start with the same limit: media rejected and every other policy at
            // no_action.
            request(server, alice, "POST", "/api/v1/admin/domain_limits", "domain=" + host + "&media_policy=reject&follows_policy=no_action&statuses_policy=no_action&accounts_policy=no_action");
        }
        AdminFederationActivity list = openFromHub(alice, "Federation", AdminFederationActivity.class);
        // Both rows must be loaded in the adapter before either one is opened.
        waitFor(list, () -> list.restrictionsAdapter.getItemCount() == 2);
        // The row text holds U+200B after the dot, so the search text carries it too.
        AdminRestrictionEditorActivity editor = editor(list, "loud.\u200Bexample");
        editor.getBinding().publicCommentInput.setText("Too loud");
        // Saving sends the new public comment; the editor finishing marks the save as done.
        editor.getBinding().saveButton.saveButton.performClick();
        waitFor(editor, editor::isFinishing);
        editor = editor(list, "rude.\u200Bexample");
        // The lift item is fed straight to onOptionsItemSelected; its confirmation dialog is kept
        // in editor.dialog.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.admin_federation_menu_lift));
        editor.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(editor, editor::isFinishing);
        String limits = request(server, alice, "GET", "/api/v1/admin/domain_limits", null);
        // loud.example now carries the public comment, and rude.example's limit is gone.
        assertTrue(limits, limits.contains("\"public_comment\":\"Too loud\"") && !limits.contains("rude.example"));
        AdminFederationActivity after = openFromHub(alice, "Federation", AdminFederationActivity.class);
        // A newly opened list shows only loud.example's row.
        waitFor(after, () -> after.restrictionsAdapter.getItemCount() == 1 && find(after.getWindow().getDecorView(), "loud.\u200Bexample") != null);

        AdminMaintenanceActivity maintenance = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class);
        View root = maintenance.getWindow().getDecorView();
        // As on the Misskey screen, the card is the first ancestor of its title that holds
        // R.id.button.
        View card = await(root, "Purge a domain");
        while (card.findViewById(R.id.button) == null) card = (View) card.getParent();
        ((TextView) card.findViewById(R.id.domain)).setText("loud.example");
        card.findViewById(R.id.button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        View state = card.findViewById(R.id.state);
        // state is looked up once; the lambda polls its text until it starts with Done.
        waitFor(root, () -> ((TextView) state).getText().toString().startsWith("Done"));
        // Exactly one maintenance job was run: a media purge for loud.example.
        assertEquals(List.of("media_purge loud.example"), server.maintenanceDone());
    }

    /** GoToSocial 0.22: the Relays row lists the relays followed, follows one more and unfollows one. */
    @Test
    public void goToSocialFollowsAndUnfollowsRelays() throws Exception {
        Account alice = signIn("gotosocial", "gotosocial", "0.22.0");
        // relay.one is followed beforehand, with its URI percent-encoded in the form body.
        request(server, alice, "POST", "/api/v1/admin/relay_subscriptions", "relay_actor_uri=https%3A%2F%2Frelay.one%2Factor");
        AdminRelaysActivity screen = openFromHub(alice, "Relays", AdminRelaysActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "https://relay.one/actor") != null);
        // The floating button opens the dialog that takes a relay URI.
        screen.getBinding().fab.performClick();
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(add.getWindow().getDecorView()).setText("https://relay.two/actor");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen, () -> find(root, "https://relay.two/actor") != null);
        ((View) find(root, "https://relay.one/actor").getParent().getParent()).findViewById(R.id.more).performClick();
        // The row's more button, two parents above the URI text, opens this popup. Its first item
        // must be the unfollow, since relay.one is then expected to be gone.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // relay.one leaves the list while relay.two stays.
        waitFor(screen, () -> find(root, "https://relay.one/actor") == null && find(root, "https://relay.two/actor") != null);
        String relays = request(server, alice, "GET", "/api/v1/admin/relay_subscriptions", null);
        assertTrue(relays, relays.contains("relay.two") && !relays.contains("relay.one"));
    }

    /** GoToSocial 0.22: the Instances row lists the servers known; a server's pane clears its delivery errors and deletes its media. */
    @Test
    public void goToSocialClearsAServersErrorsAndPurgesItsMedia() throws Exception {
        Account alice = signIn("gotosocial", "gotosocial", "0.22.0");
        // far.example gets delivery errors and near.example is known through a remote account, so
        // both show under Instances.
        server.markUnreachable("far.example");
        server.addRemoteAccount("bob@near.example");
        AdminInstancesActivity list = openFromHub(alice, "Instances", AdminInstancesActivity.class);
        View listRoot = list.getWindow().getDecorView();
        waitFor(list, () -> find(listRoot, "far.example") != null && find(listRoot, "near.example") != null);
        tap(listRoot, "far.example");
        View pane = open(list);
        tap(pane, "Clear delivery errors");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success text is shown and the clear button is gone, since no errors are left.
        waitFor(pane, () -> find(pane, "Delivery errors cleared") != null && find(pane, "Clear delivery errors") == null);
        // With no server left with errors, the filtered list is exactly [].
        assertTrue(request(server, alice, "GET", "/api/v1/admin/instances?with_errors_only=true", null).equals("[]"));
        tap(pane, "Delete media");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The media purge for far.example is the only maintenance job recorded.
        waitFor(pane, () -> find(pane, "Deleting the media…") != null && server.maintenanceDone().equals(List.of("media_purge far.example")));
    }

    private Account signIn(String software, String name, String version) throws Exception {
        // Replaces the server that tearDown stops; the release fields are set before alice logs
        // in.
        server = MastodonStandIn.start(0, software);
        server.releaseName = name;
        server.releaseVersion = version;
        return StandInLogin.loginAs(server, "alice");
    }

    /** Taps the clickable row holding this text. */
    private static void tap(View root, String text) throws Exception {
        // Waits for the text to be shown and enabled; the loop below then climbs to the first
        // ancestor with a click listener.
        waitFor(root, () -> find(root, text) != null && find(root, text).isEnabled());
        View row = find(root, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    /** The screen the activity started last, opened. */
    private static View open(Activity from) throws Exception {
        // Robolectric hands back the next intent the activity started and removes it from its
        // queue, so each call sees a later start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is loaded by name, so whatever screen the intent names can be built
        // from it.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
    }

    /** The restriction editor that the federation list's row of this domain opens. */
    private static AdminRestrictionEditorActivity editor(AdminFederationActivity list, String domain) throws Exception {
        tap(list.getWindow().getDecorView(), domain);
        // The row starts the editor for a result, and that intent is replayed into a new activity.
        AdminRestrictionEditorActivity editor = Robolectric.buildActivity(AdminRestrictionEditorActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // Waits until the editor's state holds the loaded restriction; the casts are needed
        // because the state is reached untyped from Java.
        waitFor(editor, () -> ((unnamed.EditState) ((kotlinx.coroutines.flow.StateFlow) editor.getViewModel().state.flow).getValue()).existing != null);
        return editor;
    }

    private String accounts(Account alice) throws Exception {
        return request(server, alice, "GET", "/api/v1/accounts/search?q=bob", null);
    }

    private String report(Account alice, String id) throws Exception {
        // Reads a report by id from the Pleroma admin endpoint, whose reply carries
        // assigned_account.
        return request(server, alice, "GET", "/api/v1/pleroma/admin/reports/" + id, null);
    }
}
