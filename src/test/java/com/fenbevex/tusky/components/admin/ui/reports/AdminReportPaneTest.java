/*
 * Each test starts a default MastodonStandIn, resets Snackbars, runs the androidx.startup provider
 * and signs alice in. It then sets up data through Screens.request before building an admin
 * screen. A screen is built either from the intent a list row really started, caught with
 * getNextStartedActivity, or straight from buildAdminIntent with an item id. The UI is driven by
 * its texts, with a wait for each asynchronous load before a click, and results are checked both
 * on screen and in the server's admin JSON. Three private helpers find a JSON id, a visible text
 * by substring, and a toolbar holding a menu item.
 */
package com.fenbevex.tusky.components.admin.ui.reports;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.startup.InitializationProvider;

import com.google.android.material.chip.Chip;
import com.fenbevex.tusky.StandInLogin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * A report opened from the reports list (as the list opens it) shows its pane: the reporter, the
 * comment and the reported post, with the resolve action; resolving it in the resolve dialog goes
 * through the app's Mastodon admin client to the server, whose report is then resolved, and the
 * pane shows it resolved with the reopen action. The assignee fact assigns the report to the admin
 * account, and then offers to unassign it. Take action offers the reported account's actions and
 * takes the one chosen, confirmed in the moderation dialog, on the server. A report the server does
 * not have is told, not shown. The reports list's filter bar: a state chip picked lists the
 * server's reports in that state; the reports about an account (as its pane opens them) show the
 * account's chip, which removed lists every open report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminReportPaneTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void resolvesReportFromPane() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // In the form body + stands for a space, which is why the screens are later searched for
        // Buy cheap pills and Spam everywhere.
        String post = firstId(request(server, alice, "POST", "/api/v1/statuses", "status=Buy+cheap+pills"));
        // status_ids[0] attaches the new post to the report, so the pane has a reported post to
        // show.
        String report = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId
                + "&comment=Spam+everywhere&status_ids[0]=" + post));

        // The reports list lists the report; its row opens the report's screen.
        AdminReportsActivity list = Robolectric.buildActivity(AdminReportsActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, null)).setup().get();
        View listView = list.getWindow().getDecorView();
        waitFor(listView, () -> find(listView, "Spam everywhere") != null);
        View row = find(listView, "Spam everywhere");
        // The text view has no click listener of its own; climbing parents reaches the clickable
        // row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The intent the row started is caught instead of launched, and the pane is built from
        // exactly that intent, so the test covers the extras the list puts in.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertNotNull(opened);

        View pane = Robolectric.buildActivity(AdminReportActivity.class, opened).setup().get().getWindow().getDecorView();
        // findContaining is used for the post because its text need only contain the words;
        // Resolve report must also be enabled before it is clicked.
        waitFor(pane, () -> find(pane, "Spam everywhere") != null && find(pane, "@alice") != null
                && findContaining(pane, "Buy cheap pills") != null
                && find(pane, "Resolve report") != null && find(pane, "Resolve report").isEnabled());

        find(pane, "Resolve report").performClick();
        // Resolve report opens a dialog whose positive button sends the resolution.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> find(pane, "Reopen report") != null);
        // A resolved report answers action_taken true in the admin API.
        assertTrue(request(server, alice, "GET", "/api/v1/admin/reports/" + report, null).contains("\"action_taken\":true"));
    }

    @Test
    public void assignsAndUnassignsReport() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));

        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        // Before assigning, the assignee fact reads Nobody and offers Assign to me.
        waitFor(pane, () -> find(pane, "Nobody") != null && find(pane, "Assign to me") != null);
        find(pane, "Assign to me").performClick();
        // Assigned to the admin account itself, the fact offers to unassign it.
        waitFor(pane, () -> find(pane, "Unassign") != null && find(pane, "Unassign").isEnabled());
        // (?s) lets .* cross newlines; assigned_account must be an object whose first key is id
        // with exactly alice's account id, e.g. {"id":"1"... for account 1.
        assertTrue(request(server, alice, "GET", "/api/v1/admin/reports/" + report, null).matches("(?s).*\"assigned_account\":\\{\"id\":\"" + alice.accountId + "\".*"));
        find(pane, "Unassign").performClick();
        waitFor(pane, () -> find(pane, "Nobody") != null && find(pane, "Assign to me") != null);
        // Unassigning must leave assigned_account null on the server, not just reset the pane.
        assertTrue(request(server, alice, "GET", "/api/v1/admin/reports/" + report, null).contains("\"assigned_account\":null"));
    }

    @Test
    public void closeFromTheMenuAsksFirst() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        // The menu is used only after the report has loaded, which the Assign to me text marks.
        waitFor(pane, () -> find(pane, "Assign to me") != null);
        // performIdentifierAction runs the close item as a menu tap would, on whichever toolbar
        // toolbarWith finds holding it.
        toolbarWith(pane, social.ree.chudsky.R.id.admin_report_close).getMenu().performIdentifierAction(social.ree.chudsky.R.id.admin_report_close, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Closing from the menu must first show a dialog instead of closing the report at once.
        assertTrue(dialog != null && dialog.isShowing());
    }

    /**
     * Depth-first search, parent before children, for the first Toolbar whose menu has itemId; a
     * view that is not a ViewGroup ends the loop at once, and null means no toolbar holds the
     * item.
     */
    private static Toolbar toolbarWith(View view, int itemId) {
        if (view instanceof Toolbar && ((Toolbar) view).getMenu().findItem(itemId) != null) {
            return (Toolbar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar found = toolbarWith(((ViewGroup) view).getChildAt(i), itemId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void takesActionOnReportedAccount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // bob is filed as a sign-up, looked up by username through the v2 admin accounts list,
        // then approved, so he is an active account that can be reported and limited.
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String bob = firstId(request(server, alice, "GET", "/api/v2/admin/accounts?username=bob", null));
        request(server, alice, "POST", "/api/v1/admin/accounts/" + bob + "/approve", "");
        // The report is about bob, not alice, so the action lands on another account than the
        // admin's own.
        String report = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + bob + "&comment=spam"));

        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        waitFor(pane, () -> find(pane, "Take action") != null && find(pane, "Take action").isEnabled());
        find(pane, "Take action").performClick();
        // Take action opens a dialog listing the actions, and its window is searched for Limit.
        View actions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(actions, () -> find(actions, "Limit") != null);
        View row = find(actions, "Limit");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The moderation dialog asks to type the account's name before a dangerous action.
        waitFor(pane, () -> ShadowDialog.getLatestDialog().findViewById(social.ree.chudsky.R.id.confirmInput) != null);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(social.ree.chudsky.R.id.confirmInput)).setText("bob");
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // request throws checked exceptions, which the condition lambda cannot, so any failure
        // becomes an AssertionError; the server is read until bob's admin account shows silenced
        // true, the effect expected of Limit.
        waitFor(pane, () -> {
            try {
                return request(server, alice, "GET", "/api/v1/admin/accounts/" + bob, null).contains("\"silenced\":true");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The pane tells what the action did (the view model's event, in its snackbar).
        waitFor(pane, () -> pane.findViewById(com.google.android.material.R.id.snackbar_text) != null);
    }

    /** A report whose post has been deleted since still opens. */
    @Test
    public void opensReportWithDeletedPost() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String post = firstId(request(server, alice, "POST", "/api/v1/statuses", "status=gone+soon"));
        String report = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&status_ids[0]=" + post + "&comment=spam"));
        // The post is deleted after the report was filed, so the report still names a status the
        // server no longer has.
        request(server, alice, "DELETE", "/api/v1/statuses/" + post, null);

        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        // Opening still works: the comment and the resolve action show even without the post.
        waitFor(pane, () -> find(pane, "spam") != null && find(pane, "Resolve report") != null);
    }

    @Test
    public void tellsWhenReportIsGone() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");

        // A report the server does not have: the pane tells the server's answer and offers no action.
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, "999")).setup().get().getWindow().getDecorView();
        // The id 999 names no report on the server; the error text holds the 404 status among
        // other words, hence the substring match.
        waitFor(pane, () -> findContaining(pane, "404") != null);
        assertTrue(find(pane, "Resolve report") == null);
    }

    @Test
    public void stateChipListsResolvedReports() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Two reports: spam stays open, while old is resolved at once through the admin API.
        request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");
        String old = firstId(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=old"));
        request(server, alice, "POST", "/api/v1/admin/reports/" + old + "/resolve", "");

        View list = Robolectric.buildActivity(AdminReportsActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, null)).setup().get().getWindow().getDecorView();
        // By default only open reports are listed, so old is absent while spam shows next to the
        // Resolved chip.
        waitFor(list, () -> find(list, "spam") != null && find(list, "Resolved") != null);
        assertTrue(find(list, "old") == null);
        find(list, "Resolved").performClick();
        // Picking Resolved swaps the list: old appears and spam goes.
        waitFor(list, () -> find(list, "old") != null && find(list, "spam") == null);
        // Clicking the checked chip again must leave it checked, so the state filter cannot fall
        // back to none.
        find(list, "Resolved").performClick();
        assertTrue(((Chip) find(list, "Resolved")).isChecked());
    }

    @Test
    public void listOpensTheReportsWebAdmin() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AdminReportsActivity screen = Robolectric.buildActivity(AdminReportsActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, null)).setup().get();
        // The overflow's web admin item shows once the reports area is known.
        waitFor(screen, () -> {
            MenuItem item = ((Toolbar) screen.findViewById(social.ree.chudsky.R.id.toolbar)).getMenu().findItem(social.ree.chudsky.R.id.admin_open_web_admin);
            return item != null && item.isVisible();
        });
        // The item is fired through onOptionsItemSelected directly, and the browser intent it
        // starts is caught.
        screen.onOptionsItemSelected(((Toolbar) screen.findViewById(social.ree.chudsky.R.id.toolbar)).getMenu().findItem(social.ree.chudsky.R.id.admin_open_web_admin));
        Intent browser = shadowOf(screen).getNextStartedActivity();
        // The message prints the intent if it is missing or points elsewhere; its data must end in
        // /admin/reports.
        assertTrue(String.valueOf(browser), browser != null && browser.getDataString().endsWith("/admin/reports"));
    }

    @Test
    public void accountChipRemovedListsAllReports() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // bob is signed up and approved as in the take-action test, then one report is filed about
        // bob and one about alice.
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String bob = firstId(request(server, alice, "GET", "/api/v2/admin/accounts?username=bob", null));
        request(server, alice, "POST", "/api/v1/admin/accounts/" + bob + "/approve", "");
        request(server, alice, "POST", "/api/v1/reports", "account_id=" + bob + "&comment=about+bob");
        request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=self");

        // The extras the account pane's reports action opens the list with.
        Intent intent = AdminIntentsKt.buildAdminIntent(RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, null)
                .putExtra("adminReportsTargetId", bob).putExtra("adminReportsTargetName", "@bob");
        View list = Robolectric.buildActivity(AdminReportsActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(list, () -> find(list, "about bob") != null && find(list, "About @bob") != null);
        // The target extras filter the list to bob, so alice's self report is hidden while his
        // chip shows.
        assertTrue(find(list, "self") == null);
        ((Chip) find(list, "About @bob")).performCloseIconClick();
        // Afterwards both open reports show and the chip is gone.
        waitFor(list, () -> find(list, "self") != null && find(list, "about bob") != null && find(list, "About @bob") == null);
    }

    /**
     * Returns the first string value of an id key in text order, e.g.
     * {"id":"42","account":{"id":"7"}} gives 42, and for an array answer the first element's id; a
     * numeric id does not match, and assertTrue then fails the test.
     */
    private static String firstId(String json) {
        Matcher id = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        assertTrue(id.find());
        return id.group(1);
    }

    /**
     * Depth-first, parent before children, it returns the first TextView that is itself VISIBLE
     * and whose text contains text, or null; only the TextView's own visibility is checked, not
     * its parents'.
     */
    private static View findContaining(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
