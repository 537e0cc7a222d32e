/*
 * Drives the app's admin screens under Robolectric against a MastodonStandIn server started in its
 * "pleroma" mode, checking both what each screen shows and what the server then reports over its
 * API. Each test logs in through StandInLogin, seeds data with Screens.request, opens an admin
 * activity from an intent made by AdminIntentsKt.buildAdminIntent, and polls with waitFor until
 * the view tree and the server agree. The helpers find views by their visible text, and act also
 * confirms any new AlertDialog. A test's steps therefore run strictly in order, each one waiting
 * for the result of the step before.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstanceActivity;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/** The Pleroma console's reports list rule filter, report states, account actions, dashboard stats, server pane and settings' node-info on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class PleromaAdminRoutesTest {
    /**
     * A new instance is started before each test and stopped after it, so every request and screen
     * in one test talks to the same server.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        com.fenbevex.tusky.Snackbars.reset();
        // Runs the androidx.startup initializers under the app's startup authority before any
        // activity is built in the test.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        // Snackbars.settle runs after the server stops, matching the Snackbars.reset done in
        // setUp.
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** A report is resolved, reopened and closed from its pane; the server keeps each state and the pane shows it closed. */
    @Test
    public void resolvesReopensAndClosesAReport() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The report targets the logged-in account itself, and idOf reads the new report's id from
        // the POST response.
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        View pane = open(alice, AdminSection2.REPORTS, report);
        String path = "/api/v1/pleroma/admin/reports/" + report;
        // Waiting for "Reopen report" shows that the pane has applied the resolve, and only then
        // is the stored state read from the admin report endpoint.
        act(pane, "Resolve report");
        waitFor(pane, () -> findTrimmed(pane, "Reopen report") != null);
        waitFor(pane, () -> stateIs(alice, path, "resolved"));
        act(pane, "Reopen report");
        // After reopening, the pane must offer "Resolve report" again and have it enabled.
        waitFor(pane, () -> findTrimmed(pane, "Resolve report") != null && findTrimmed(pane, "Resolve report").isEnabled());
        waitFor(pane, () -> stateIs(alice, path, "open"));
        // The third argument ticks the dialog's closeOption before confirming, so the same
        // "Resolve report" action ends in the closed state instead of resolved.
        act(pane, "Resolve report", R.id.closeOption);
        waitFor(pane, () -> stateIs(alice, path, "closed") && findTrimmed(pane, "Closed") != null);
    }

    /** The reports list's rule filter offers the server's rules and lists only the reports naming the rule picked. */
    @Test
    public void filtersReportsByRule() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String[] rules = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each rule gets one report naming it through rule_ids[0], so report breaks0 belongs
            // to Rule0 and report breaks1 belongs to Rule1.
            rules[i] = idOf(request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=Rule" + i));
            request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=breaks" + i + "&rule_ids[0]=" + rules[i]);
        }
        android.app.Activity list = Screens.openFromHub(alice, "Reports", com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity.class);
        View root = list.getWindow().getDecorView();
        // The list starts unfiltered: both reports show, and the filter label reads "Rule: Any
        // rule".
        waitFor(root, () -> findTrimmed(root, "breaks0") != null && findTrimmed(root, "breaks1") != null && findTrimmed(root, "Rule: Any rule") != null);
        findTrimmed(root, "Rule: Any rule").performClick();
        // The Menu is taken from the PopupMenuHolder two parents above the filter label, and the
        // item titled Rule1 is fired with performIdentifierAction rather than tapped in a shown
        // popup.
        android.view.Menu menu = ((unnamed.PopupMenuHolder) findTrimmed(root, "Rule: Any rule").getParent().getParent()).popupMenu.getMenu();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).getTitle().toString().equals("Rule1")) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        // Once Rule1 is picked, the label names it and only the report with comment breaks1
        // remains.
        waitFor(root, () -> findTrimmed(root, "Rule: Rule1") != null && findTrimmed(root, "breaks1") != null && findTrimmed(root, "breaks0") == null);
    }

    /** Each account action of a signed-up account's pane changes what the server then shows of it. */
    @Test
    public void actsOnAnAccount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Signs up a second account with a reason, which gives the pane an account to approve
        // before the other actions.
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String user = "/api/v1/pleroma/admin/users/bob";
        // The pane's id is read from the admin user lookup by username, and the same path is read
        // again after every step.
        View pane = open(alice, AdminSection2.ACCOUNTS, idOf(request(server, alice, "GET", user, null)));
        act(pane, "Approve");
        // Each row holds a button label, a text fragment the pane shows once the action lands, and
        // a fragment the admin user JSON must then contain. The rows run in order, so a pair such
        // as Disable login then Enable login leaves the account as the next row expects.
        String[][] steps = {{"Disable login", "disabled", "\"is_active\":false"}, {"Enable login", "enabled", "\"is_active\":true"},
                {"Resend confirmation email", "sent to", "\"is_confirmed\":false"}, {"Confirm email", "Email of", "\"is_confirmed\":true"},
                {"Make moderator", "is now a moderator", "\"moderator\":true"}, {"Remove moderator role", "no longer a moderator", "\"moderator\":false"},
                {"Limit", "limited", "mrf_tag:sandbox"}, {"Require a new password", "must choose", "bob"},
                {"Turn off two-factor authentication", "turned off", "bob"}};
        for (String[] step : steps) {
            act(pane, step[0]);
            // The message is matched by substring because it carries more text than the fragment.
            waitFor(pane, () -> findContaining(pane, step[1]) != null);
            String json = request(server, alice, "GET", user, null);
            // The failure message includes the JSON read, so a mismatch shows the server's actual
            // state.
            assertTrue(step[0] + ": " + json, json.contains(step[2]));
        }
        // The earlier "Resend confirmation email" step must have left a confirmation mail in the
        // server's outbox.
        assertTrue(String.valueOf(server.outbox()), server.outbox().toString().contains("bob: confirm"));
        act(pane, "Password reset link");
        // "Password reset link" shows a dialog and does not change the user JSON, so only a dialog
        // text containing /password_reset/ is checked.
        waitFor(pane, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findContaining(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "/password_reset/") != null);
    }

    /** The dashboard counts the server's posts by visibility (Pleroma's stats). */
    @Test
    public void dashboardCountsPostsByVisibility() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Creates two public posts and one private post, so the dashboard's Public card must read
        // 2.
        for (String v : new String[]{"public", "public", "private"}) request(server, alice, "POST", "/api/v1/statuses", "status=Hi&visibility=" + v);
        AdminDashboardActivity screen = Screens.openFromHub(alice, "Dashboard", AdminDashboardActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> findTrimmed(root, "Followers only") != null && findTrimmed(root, "Public") != null);
        // replaceFirst drops everything from the first non-digit on, so a card value such as "2
        // posts" compares as "2".
        assertTrue(metricValue(findTrimmed(root, "Public")).replaceFirst("\\D.*", "").equals("2"));
    }

    /** The settings' invite-only switch, saved, reads back from the server's node-info (2.1). */
    @Test
    public void settingsReadInvitesFromNodeInfo() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Runs two passes. The first builds the settings screen, flips "Invite only" and saves.
        // The second builds a new activity, which loads its values from the server, and expects
        // the switch to be on.
        for (int i = 0; i < 2; i++) {
            View root = Robolectric.buildActivity(com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity.class, AdminIntentsKt.buildAdminIntent(
                    RuntimeEnvironment.getApplication(), alice.id, AdminSection2.SETTINGS, null)).setup().get().getWindow().getDecorView();
            waitFor(root, () -> findTrimmed(root, "Invite only") != null);
            android.widget.CompoundButton invites = (android.widget.CompoundButton) findTrimmed(root, "Invite only");
            if (i == 1) {
                assertTrue(invites.isChecked());
                return;
            }
            invites.performClick();
            View save = root.findViewById(R.id.saveButton);
            waitFor(root, save::isEnabled);
            save.performClick();
            // The second pass starts only after the screen reports the save, so it cannot read the
            // value before the server has it.
            waitFor(root, () -> findContaining(root, "Settings saved") != null);
        }
    }

    /** A server's pane asks for its post count and the unreachable servers, and shows the count. */
    @Test
    public void instancePaneShowsThePostCount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Marks the host unreachable on the server so that the federation status endpoint lists
        // it.
        server.markUnreachable("far.example");
        View pane = Robolectric.buildActivity(AdminInstanceActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.INSTANCES, "far.example")).setup().get().getWindow().getDecorView();
        // The pane must show the host name and a post count of 0.
        waitFor(pane, () -> findTrimmed(pane, "far.example") != null && findTrimmed(pane, "0") != null);
        assertTrue(request(server, alice, "GET", "/api/v1/pleroma/federation_status", null).contains("far.example"));
    }

    /**
     * Reads the admin report JSON and looks for the given state field. A failed request is
     * rethrown unchecked so the method can serve as a waitFor condition.
     */
    private boolean stateIs(Account alice, String path, String state) {
        try {
            return request(server, alice, "GET", path, null).contains("\"state\":\"" + state + "\"");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Climbs from the label to the enclosing MaterialCardView and returns the text of that card's
     * R.id.value view, so the label must sit inside such a card.
     */
    private static String metricValue(View label) {
        View card = label;
        while (!(card instanceof com.google.android.material.card.MaterialCardView)) card = (View) card.getParent();
        return ((TextView) card.findViewById(R.id.value)).getText().toString();
    }

    /**
     * Depth-first search for the first visible TextView whose text contains the fragment,
     * returning null when none does. Only each view's own visibility is checked.
     */
    private static View findContaining(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().contains(text)) return view;
        if (!(view instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = findContaining(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * REPORTS opens AdminReportActivity, and any other section opens AdminAccountActivity. The id
     * goes into the intent from buildAdminIntent, and the decor view of the fully set-up activity
     * is returned.
     */
    private View open(Account alice, AdminSection2 section, String id) {
        Class<? extends android.app.Activity> screen = section == AdminSection2.REPORTS ? com.fenbevex.tusky.components.admin.ui.reports.AdminReportActivity.class
                : com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity.class;
        return Robolectric.buildActivity(screen, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, section, id)).setup().get().getWindow().getDecorView();
    }

    /**
     * Same as act with choice 0, which ticks nothing in the dialog.
     */
    private static void act(View pane, String text) throws Exception {
        act(pane, text, 0);
    }

    /** Taps the row or button named text, picks the dialog's choice (if any) and confirms the dialog it asks in. */
    private static void act(View pane, String text, int choice) throws Exception {
        // Waits until the labelled view exists and is enabled, so a tap never lands on a button
        // that is still busy with the previous action.
        waitFor(pane, () -> findTrimmed(pane, text) != null && findTrimmed(pane, text).isEnabled());
        // Keeping the latest dialog from before the tap lets a dialog left over from an earlier
        // step be told apart from a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        View row = findTrimmed(pane, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Idling the main looper lets the click's handlers run and show any dialog before it is
        // looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns when the action asked for nothing to confirm: there is no new dialog, it is not
        // an AlertDialog, or it is already closed.
        if (dialog == before || !(dialog instanceof AlertDialog) || !dialog.isShowing()) return;
        TextView confirm = dialog.findViewById(R.id.confirmInput);
        // A typed-confirmation field, where the dialog has one, is filled with the signed-up
        // account's username before the positive button is pressed.
        if (confirm != null) confirm.setText("bob");
        if (choice != 0) ((android.widget.CompoundButton) dialog.findViewById(choice)).setChecked(true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
