/*
 * Checks the announcement editor against a Pleroma-flavoured server. One path opens the editor
 * from a list row, using the intent the list tried to start, then saves new text and reads the
 * server's announcements back. The other opens an empty editor, walks the date picker and then the
 * time picker, and reads the chosen start from the view model.
 */
package com.fenbevex.tusky.components.admin.ui.server.announcements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminSection2;
import unnamed.AnnouncementChoice;

/**
 * A row of the announcements list opens the editor on that announcement; its changed text, saved,
 * is what the Pleroma server then keeps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminAnnouncementEditTest {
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
    public void editsAnAnnouncement() throws Exception {
        Account alice = loginAsPleromaAdmin();
        // Seeds one announcement through the server's admin API so the list has a row to open.
        request(server, alice, "POST", "/api/v1/pleroma/admin/announcements", "content=Maintenance tonight&all_day=false");

        AdminAnnouncementsActivity list = Robolectric.buildActivity(AdminAnnouncementsActivity.class,
                unnamed.AdminIntentsKt.buildAdminIntent(RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ANNOUNCEMENTS, null)).setup().get();
        View listRoot = list.getWindow().getDecorView();
        waitFor(list, () -> find(listRoot, "Maintenance tonight") != null);
        View row = find(listRoot, "Maintenance tonight");
        // The matched view is the row's text; climbing parents finds the nearest ancestor that
        // handles clicks, which is the row itself.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();

        // Robolectric records the started intent instead of launching it, so the editor is built
        // from that intent and gets whatever extras the row put there.
        Intent started = shadowOf(list).getNextStartedActivity();
        AdminAnnouncementEditActivity editor = Robolectric.buildActivity(AdminAnnouncementEditActivity.class, started).setup().get();
        View root = editor.getWindow().getDecorView();
        TextView text = root.findViewById(R.id.bodyInput);
        // The new text is typed only once the schedule field shows, the test's sign that the
        // editor has finished loading the announcement.
        waitFor(editor, () -> root.findViewById(R.id.scheduleField).getVisibility() == View.VISIBLE);
        text.setText("Maintenance moved to Friday");
        View save = root.findViewById(R.id.saveButton);
        waitFor(editor, save::isEnabled);
        save.performClick();
        // The editor finishing itself is taken as the sign that the save went through.
        waitFor(editor, editor::isFinishing);

        String stored = request(server, alice, "GET", "/api/v1/pleroma/admin/announcements", null);
        // The expression is null unless the new text is stored and the old text is gone, so the
        // assertion fails in exactly those cases.
        assertNotNull(stored.contains("\"content\":\"Maintenance moved to Friday\"") && !stored.contains("Maintenance tonight") ? stored : null);
    }

    /** A start day picked, then its time: the time picker's button (DelegatingClickListener) sets the start. */
    @Test
    public void picksAStartTime() throws Exception {
        Account alice = loginAsPleromaAdmin();
        // Only the admin account id is passed, with no announcement, so the editor opens empty.
        AdminAnnouncementEditActivity editor = Robolectric.buildActivity(AdminAnnouncementEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminAnnouncementEditActivity.class).putExtra("adminAccountId", alice.id)).setup().get();
        FragmentManager fragments = editor.getSupportFragmentManager();
        ((View) editor.getBinding().startDateRow.firstChild).performClick();
        waitFor(editor, () -> fragments.findFragmentByTag("announcementStartDate") != null);
        ((DialogFragment) fragments.findFragmentByTag("announcementStartDate")).requireDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(editor, () -> fragments.findFragmentByTag("announcementStartTime") != null);
        MaterialTimePicker time = (MaterialTimePicker) fragments.findFragmentByTag("announcementStartTime");
        // The hour and minute are set on the picker and then confirmed with its OK button, as a
        // user would.
        time.setHour(14);
        time.setMinute(30);
        time.requireDialog().findViewById(R.id.material_timepicker_ok_button).performClick();

        // startsAt is read through a default-time-zone Calendar, so 14:30 picked locally must come
        // back as hour 14 and minute 30.
        Calendar start = Calendar.getInstance();
        start.setTime(((AnnouncementChoice) editor.getViewModel().scheduleFlow.getValue()).startsAt);
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
    }

    /**
     * Signs in the account; nothing beyond the sign-in is set up here.
     */
    private Account loginAsPleromaAdmin() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");


        return alice;
    }
}
