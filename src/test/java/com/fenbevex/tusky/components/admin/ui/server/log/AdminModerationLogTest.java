package com.fenbevex.tusky.components.admin.ui.server.log;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.findEditText;
import static com.fenbevex.tusky.Screens.openFromHub;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.os.Looper;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.util.Set;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.AdminApiClient;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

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
        server = MastodonStandIn.start(0);
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsResolvedReport() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String report = request(server, alice, "POST", "/api/v1/reports", "account_id=" + alice.accountId + "&comment=spam");
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(report);
        assertTrue(id.find());
        request(server, alice, "POST", "/api/v1/admin/reports/" + id.group(1) + "/assign_to_self", "");
        request(server, alice, "POST", "/api/v1/admin/reports/" + id.group(1) + "/resolve", "");

        AccountHolder client = new AdminApiClient(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.VIEW_AUDIT_LOG));
        useAdminStore(client, admin);

        AdminModerationLogActivity screen = openFromHub(alice, "Moderation log", AdminModerationLogActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor(screen, () -> find(root, "alice") != null && find(root, "Update report") != null
                && find(root, "Report now resolved") != null);

        // A search lists only the entries whose sentence holds it.
        findEditText(root).setText("assigned");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(screen, () -> find(root, "Update report") == null && find(root, "Report assigned") != null);
    }
}
