/*
 * Drives the admin console against the Misskey mode of MastodonStandIn at release 2025.7.0. Four
 * jobs are queued, the dashboard must list per-queue counts, and the maintenance screen's
 * clear-queue card must empty the deliver queue. setUp starts a new server before each test and
 * tearDown stops it, so every test begins with fresh queues.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.server.dashboard.AdminDashboardActivity;
import com.fenbevex.tusky.components.admin.ui.server.maintenance.AdminMaintenanceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import social.ree.chudsky.stubs.server.MisskeyStandIn;
import unnamed.Account;

/** Against Misskey 2025.7 the console reads the job queues from admin/queue/queues. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MisskeyQueuesTest {
    private MastodonStandIn server;
    private MisskeyStandIn misskey;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
        misskey = server.misskey();
        com.fenbevex.tusky.Snackbars.reset();
        // Registers androidx.startup's InitializationProvider under the app's authority before any
        // activity is built.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    /** The dashboard's queues card shows each queue's jobs, and maintenance's card clears the queues, as 2025.7 has both. */
    @Test
    public void dashboardShowsTheQueues() throws Exception {
        misskey.version = "2025.7.0";
        // Three deliver jobs and one inbox job, so the rows expected below read 3 waiting for
        // Deliver and 1 for Inbox, with every other count 0.
        for (String queue : new String[]{"deliver", "deliver", "deliver", "inbox"}) misskey.enqueue(queue);
        Account alice = StandInLogin.loginAs(server, "alice");
        View board = openFromHub(alice, "Dashboard", AdminDashboardActivity.class).getWindow().getDecorView();
        // shows returns false while a row is not on screen yet, so waitFor keeps polling until
        // both rows carry their exact descriptions.
        waitFor(board, () -> shows(board, "Deliver", "Queue Deliver: 3 waiting, 0 running, 0 delayed, 0 failed")
                && shows(board, "Inbox", "Queue Inbox: 1 waiting, 0 running, 0 delayed, 0 failed"));
        View maintenance = openFromHub(alice, "Maintenance", AdminMaintenanceActivity.class).getWindow().getDecorView();
        // The title text is a leaf; the loop below walks up its parents to the first ancestor
        // holding R.id.button, and that ancestor is taken as the card.
        View card = await(maintenance, "Clear a job queue");
        while (card.findViewById(social.ree.chudsky.R.id.button) == null) card = (View) card.getParent();
        // The card's button opens a confirmation dialog, and its positive button starts the clear.
        card.findViewById(social.ree.chudsky.R.id.button).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // card is reassigned in the loop, so the lambda needs this effectively final copy.
        View cleared = card;
        // Done in the card's state text is not enough on its own: the deliver queue must also be
        // back to 0 from the 3 queued above.
        waitFor(maintenance, () -> ((android.widget.TextView) cleared.findViewById(social.ree.chudsky.R.id.state)).getText().toString().startsWith("Done")
                && misskey.queued("deliver") == 0);
    }

    /**
     * True only when a view with the queue's text exists and its parent's content description
     * equals description; String.valueOf turns a missing description into the text null, which
     * never matches.
     */
    private static boolean shows(View board, String queue, String description) {
        View name = find(board, queue);
        return name != null && description.equals(String.valueOf(((View) name.getParent()).getContentDescription()));
    }
}
