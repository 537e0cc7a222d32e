/*
 * Before each test, a MastodonStandIn is started as "pleroma", Snackbars are reset and the
 * androidx.startup provider is run. The test files a report, opens AdminReportActivity on it, and
 * adds a note through the add-note dialog's input field. It then deletes that note with its row's
 * delete button and confirms in a dialog. Last, it reads the report from Pleroma's admin reports
 * path to make sure the note is gone on the server.
 */
package com.fenbevex.tusky.components.admin.ui.reports;

import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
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
import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/** On a Pleroma server the report pane's add-note row adds a note to the report, and the note's delete button deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminReportNotesTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void addsAndDeletesANote() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = idOf(request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam"));
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.REPORTS, report)).setup().get().getWindow().getDecorView();
        waitFor(pane, () -> findTrimmed(pane, "Add note") != null);
        // The label itself has no click listener, so the test climbs through parents to the first
        // view that has one, the row.
        View row = findTrimmed(pane, "Add note");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The add-note dialog is the latest shown, and its R.id.input field takes the note text.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("Known spammer");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The pane must list the new note before the delete step looks for it.
        waitFor(pane, () -> findTrimmed(pane, "Known spammer") != null);

        // The delete button is looked up inside the note text's direct parent, so it is this
        // note's button and not another's.
        View note = (View) findTrimmed(pane, "Known spammer").getParent();
        note.findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> findTrimmed(pane, "Known spammer") == null);
        // The server's report JSON must no longer contain the note text.
        org.junit.Assert.assertFalse(request(server, alice, "GET", "/api/v1/pleroma/admin/reports/" + report, null).contains("Known spammer"));
    }
}
