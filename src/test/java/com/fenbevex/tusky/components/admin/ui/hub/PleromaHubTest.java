package com.fenbevex.tusky.components.admin.ui.hub;

import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.useAdminStore;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountHolder;
import unnamed.AdminApiClient;
import unnamed.AdminConnection;
import unnamed.AdminPermissions;
import unnamed.ModerationPermission;
import unnamed.Role2;
import unnamed.ServerCapabilities;

/**
 * The admin hub counts a server's open reports through the Pleroma admin client (its reports area),
 * and the sign-ups waiting for approval (its accounts area, Pleroma's user list).
 */
@RunWith(RobolectricTestRunner.class)
public class PleromaHubTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hubCountsOpenReports() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/reports").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + alice.accessToken);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("account_id=" + alice.accountId + "&comment=spam").getBytes(StandardCharsets.UTF_8));
        }
        conn.getInputStream().readAllBytes();

        AccountHolder client = new AdminApiClient(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        AdminPermissions admin = new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.MANAGE_REPORTS));
        useAdminStore(client, admin);

        View root = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id))
                .setup().get().getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Reports") && shows(root, "1"));
        assertTrue(shows(root, "Reports") && shows(root, "1"));
    }

    @Test
    public void hubCountsSignUps() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        com.fenbevex.tusky.Screens.request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hello");

        AccountHolder client = new AdminApiClient(new AdminConnection(alice, ServerCapabilities.UNKNOWN,
                KoinJavaComponent.get(Retrofit.class), new Gson()));
        useAdminStore(client, new AdminPermissions(Role2.ADMIN, null, Set.of(ModerationPermission.VIEW_USERS, ModerationPermission.APPROVE_USERS)));

        View root = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id))
                .setup().get().getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Sign ups") && shows(root, "1"));
        assertTrue(shows(root, "Sign ups") && shows(root, "1"));
    }
}
