/*
 * Checks two report actions in AdminReportActivity against the Misskey mode of MastodonStandIn.
 * Each test has carol file two reports, against bob and dave. It opens a report by its id through
 * buildAdminIntent and acts in its pane. It then reads the reports back from misskey.reports() to
 * see that only the opened report changed. The note test leaves the version unset, while the
 * resolve test sets 2025.7.0 first.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportActivity;

import java.util.Map;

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
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * On Misskey a report's pane shows its moderation note, and its edit button keeps a new one on the report. Its resolve
 * dialog offers Accepted and Rejected, and the report is resolved as the one picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyReportNoteTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void noteIsWrittenOnAReport() throws Exception {
        Map<String, Object> carol = misskey.user("carol");
        misskey.report(carol, misskey.user("bob"), "spam");
        misskey.report(carol, misskey.user("dave"), "rude");
        Account alice = StandInLogin.loginAs(server, "alice");
        // The pane opened is the report at index 1 in misskey.reports(); index 0 serves as the
        // report that must stay untouched.
        View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(RuntimeEnvironment.getApplication(),
                alice.id, AdminSection2.REPORTS, String.valueOf(misskey.reports().get(1).get("id")))).setup().get().getWindow().getDecorView();
        // Both the section title and the Note row must be shown before the edit button is reached
        // through Note's parent.
        waitFor(pane, () -> findTrimmed(pane, "Moderation note") != null && findTrimmed(pane, "Note") != null);
        ((View) findTrimmed(pane, "Note").getParent()).findViewById(R.id.button).performClick();
        // The edit button opens an AlertDialog whose R.id.input field takes the new note text.
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input)).setText("Warned by mail");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> findTrimmed(pane, "Warned by mail") != null);
        // The note is kept on the opened report only; the other report's moderationNote reads
        // null.
        assertEquals("Warned by mail", misskey.reports().get(1).get("moderationNote"));
        assertNull(misskey.reports().get(0).get("moderationNote"));
    }

    @Test
    public void reportsAreResolvedAsAcceptedOrRejected() throws Exception {
        misskey.version = "2025.7.0";
        Map<String, Object> carol = misskey.user("carol");
        misskey.report(carol, misskey.user("bob"), "spam");
        misskey.report(carol, misskey.user("dave"), "rude");
        Account alice = StandInLogin.loginAs(server, "alice");
        // Round 0 resolves the first report as Accepted and round 1 the second as Rejected, each
        // in its own newly built pane.
        for (int i = 0; i < 2; i++) {
            View pane = Robolectric.buildActivity(AdminReportActivity.class, AdminIntentsKt.buildAdminIntent(RuntimeEnvironment.getApplication(),
                    alice.id, AdminSection2.REPORTS, String.valueOf(misskey.reports().get(i).get("id")))).setup().get().getWindow().getDecorView();
            // Resolve report may be found while still disabled, so the wait also requires it to be
            // enabled before clicking.
            waitFor(pane, () -> findTrimmed(pane, "Resolve report") != null && findTrimmed(pane, "Resolve report").isEnabled());
            findTrimmed(pane, "Resolve report").performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The choice is looked up inside the dialog's own view tree, not the pane's.
            findTrimmed(dialog.getWindow().getDecorView(), i == 0 ? "Accepted" : "Rejected").performClick();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // i changes each round, so the lambda captures this effectively final copy.
            int report = i;
            waitFor(pane, () -> Boolean.TRUE.equals(misskey.reports().get(report).get("resolved")));
        }
        // The dialog's Accepted and Rejected choices end up as the values accept and reject in
        // resolvedAs.
        assertEquals("accept", misskey.reports().get(0).get("resolvedAs"));
        assertEquals("reject", misskey.reports().get(1).get("resolvedAs"));
    }
}
