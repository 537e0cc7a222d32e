package com.fenbevex.tusky.components.admin.ui.server.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;

import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * On a Pleroma server (the Pleroma admin client against the stand-in, as PleromaHubTest fakes it),
 * the hub's moderation log row opens the log, which shows the server's entry for a report the
 * owner resolved: who did it, the action and the report's new state; a search lists only the
 * entries whose sentence holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class AdminModerationLogTest {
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
    public void showsResolvedReport() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(report);
        assertTrue(id.find());
        request(server, alice, "POST", "/api/v1/admin/reports/" + id.group(1) + "/assign_to_self", "");
        request(server, alice, "POST", "/api/v1/admin/reports/" + id.group(1) + "/resolve", "");


        AdminModerationLogActivity screen = openFromHub(alice, "Moderation log", AdminModerationLogActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "alice") != null && find(root, "Update report") != null
                && find(root, "Report resolved") != null);

        // A search lists only the entries whose sentence holds it.
        findEditText(root).setText("assigned");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(screen, () -> find(root, "Update report") == null && find(root, "Assign report") != null);
    }
}
