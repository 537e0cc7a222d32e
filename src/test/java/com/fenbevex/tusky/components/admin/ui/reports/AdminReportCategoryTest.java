/*
 * Before each test, a default MastodonStandIn is started, Snackbars are reset and the
 * androidx.startup provider is run. The test files a report about alice and opens
 * AdminReportActivity straight on it. It picks Spam in the category dialog, then checks both the
 * pane and the server's admin JSON for the report.
 */
package com.fenbevex.tusky.components.admin.ui.reports;

import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.StandInLogin;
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

/** The report pane's category fact puts the report in the category picked, on the Mastodon server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminReportCategoryTest {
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
    public void changesTheCategory() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        // idOf takes the report's id from the POST's JSON answer; it goes into the intent as the
        // item id.
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        // The wait needs Edit to be enabled as well as shown, so the click is not made on a
        // disabled button.
        waitFor(pane, () -> find(pane, "Edit") != null && find(pane, "Edit").isEnabled());
        find(pane, "Edit").performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Index of the choice whose text is Spam; if several match, the last one wins, and with
        // none it stays -1.
        int spam = -1;
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (choices.getAdapter().getItem(i).toString().equals("Spam")) spam = i;
        }
        // performItemClick with the item's view, position and id selects it the way a tap would;
        // the positive button then applies the choice.
        choices.performItemClick(choices.getAdapter().getView(spam, null, choices), spam, choices.getItemIdAtPosition(spam));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> find(pane, "Spam") != null);
        // The server's admin view of the report must carry the lowercase category spam, proving
        // the change reached the server and not only the pane.
        assertTrue(request(server, alice, "GET", "/api/v1/admin/reports/" + report, null).contains("\"category\":\"spam\""));
    }
}
