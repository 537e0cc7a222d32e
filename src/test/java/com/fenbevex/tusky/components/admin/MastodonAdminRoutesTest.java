/*
 * These Robolectric tests drive the Mastodon admin screens against a local MastodonStandIn server
 * and then check the result on the server or on screen. Each test signs in with StandInLogin and
 * seeds the server with HTTP calls made through Screens.request. It then opens an admin activity,
 * either from an intent built by buildAdminIntent or from the hub, and taps its way through the
 * dialogs. setUp must run before any activity is built, because it resets Snackbars and creates
 * the androidx startup provider; tearDown stops the server and then settles Snackbars.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportActivity;
import com.google.android.material.tabs.TabLayout;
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
import unnamed.AccessRuleType;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/** The Mastodon console's actions on the stand-in's rules, account deletion and canonical e-mail test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MastodonAdminRoutesTest {
    /**
     * Each setUp starts a new server and tearDown stops it, so no server state carries from one
     * test to the next.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
        // Creates androidx.startup's InitializationProvider under the app's startup authority, so
        // its initializers run the way they would when the app launches.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** A report put in the violation category names the server's rule picked from the list. */
    @Test
    public void violationNamesTheRulePicked() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The two rules are created in this order, so in the rule list built later "Be kind" is at
        // position 0 and "No spam" at position 1.
        request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=Be%20kind");
        request(server, alice, "POST", "/api/v1/pleroma/admin/rules", "text=No%20spam");
        // Alice reports her own account; idOf takes the new report's id out of the JSON reply.
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=rude"));
        // The intent opens the REPORTS section directly on this report, and the decor view is the
        // root that every find below searches.
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        // The test waits until Edit is both present and enabled before it taps it, rather than
        // only until it appears.
        waitFor(pane, () -> find(pane, "Edit") != null && find(pane, "Edit").isEnabled());
        find(pane, "Edit").performClick();
        // The category dialog is answered first; choosing "Breaks the rules" is what leads to the
        // second dialog, which lists the server's rules.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), "Breaks the rules");
        // The rule dialog counts as ready only when it is showing and its list holds exactly two
        // items, one for each rule created above.
        waitFor(pane, () -> ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() == 2);
        ListView rules = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking position 1 selects the second rule, "No spam".
        rules.performItemClick(rules.getAdapter().getView(1, null, rules), 1, rules.getItemIdAtPosition(1));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the pane shows the category label, the change has been saved and the report can be
        // read back.
        waitFor(pane, () -> find(pane, "Breaks the rules") != null);
        String json = request(server, alice, "GET", "/api/v1/admin/reports/" + report, null);
        // The JSON is the failure message; the report must have the violation category and hold
        // the second rule but not the first.
        assertTrue(json, json.contains("\"category\":\"violation\"") && json.contains("No spam") && !json.contains("Be kind"));
    }

    /** A suspended account's Delete data removes it from the server; the pane shows it gone. */
    @Test
    public void deletesASuspendedAccount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // Bob signs up with a reason and is then approved and suspended, which puts him in the
        // state where the pane offers "Delete data".
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String bob = idOf(request(server, alice, "GET", "/api/v2/admin/accounts?username=bob", null));
        request(server, alice, "POST", "/api/v1/admin/accounts/" + bob + "/approve", "");
        request(server, alice, "POST", "/api/v1/admin/accounts/" + bob + "/action", "type=suspend");
        View pane = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, bob)).setup().get().getWindow().getDecorView();
        waitFor(pane, () -> find(pane, "Delete data") != null);
        View delete = find(pane, "Delete data");
        while (!delete.hasOnClickListeners()) delete = (View) delete.getParent();
        delete.performClick();
        waitFor(pane, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(social.ree.chudsky.R.id.confirmInput);
        // A username is typed only if the confirmation dialog has a confirmInput field.
        if (confirm != null) confirm.setText("bob");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // String.valueOf turns a missing toast into the text "null", so the wait keeps polling
        // until the toast appears instead of throwing.
        waitFor(pane, () -> "@bob deleted".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The quotes make the check match the exact username "bob" as a JSON string.
        assertTrue(!request(server, alice, "GET", "/api/v1/admin/accounts", null).contains("\"bob\""));
    }

    /** The e-mail tab's test names the blocks that refuse the address typed, and none for another. */
    @Test
    public void testsAnEmailAddress() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // The block is created for the address in lower case and with no spaces.
        request(server, alice, "POST", "/api/v1/admin/canonical_email_blocks", "email=spammer@example.com");
        AdminAccessBlocksActivity screen = Screens.openFromHub(alice, "Access blocks", AdminAccessBlocksActivity.class);
        waitFor(screen, () -> screen.getBinding().tabs.getTabCount() > 0);
        TabLayout tabs = screen.getBinding().tabs;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tag is compared with == against the enum constant, which selects the e-mail tab
            // whatever its position.
            if (tabs.getTabAt(i).getTag() == AccessRuleType.EMAILS) tabs.getTabAt(i).select();
        }
        View root = screen.getWindow().getDecorView();
        // The first address differs from the blocked one only in case and surrounding spaces, and
        // it must still be refused; the second must match no block.
        for (String email : new String[]{" Spammer@Example.com ", "friend@example.com"}) {
            waitFor(screen, () -> find(root, "Test email") != null);
            View test = find(root, "Test email");
            while (!test.hasOnClickListeners()) test = (View) test.getParent();
            test.performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(social.ree.chudsky.R.id.input)).setText(email);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The test reads the result from the screen's secondaryDialog field rather than from
            // the latest dialog.
            waitFor(screen, () -> screen.secondaryDialog != null && screen.secondaryDialog.isShowing());
            String shown = String.valueOf(((TextView) screen.secondaryDialog.findViewById(android.R.id.message)).getText());
            // An address beginning with a space (the first one) must give a message other than "No
            // block…"; the other address must give "No block…".
            assertTrue(shown, email.startsWith(" ") ? !shown.startsWith("No block") : shown.startsWith("No block"));
            // The dismiss matters because the next pass waits for secondaryDialog to be showing
            // again, which would otherwise already be true.
            screen.secondaryDialog.dismiss();
        }
    }

    /**
     * Every item whose text exactly equals the given text is clicked, and then the positive button
     * is pressed; if no item matches, the dialog is confirmed with nothing chosen.
     */
    private static void pick(AlertDialog dialog, String text) {
        ListView choices = dialog.getListView();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choices.getAdapter().getItem(i).toString().equals(text)) {
                choices.performItemClick(choices.getAdapter().getView(i, null, choices), i, choices.getItemIdAtPosition(i));
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
