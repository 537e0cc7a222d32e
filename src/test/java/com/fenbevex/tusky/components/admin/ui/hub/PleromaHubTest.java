/*
 * Every test runs against a fresh MastodonStandIn started as "pleroma", runs the androidx.startup
 * provider and signs alice in. Data is put on the server by direct HTTP calls before the admin
 * screen under test is built, so the screen's first load already sees it. The first test builds
 * its request with an HttpURLConnection; the others use Screens.request. The counting tests open
 * AdminActivity and wait for the section label and a 1. The rejection test opens
 * AdminSignUpsActivity, rejects bob from his row, and then checks the result by searching the
 * server.
 */
package com.fenbevex.tusky.components.admin.ui.hub;

import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.find;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * The admin hub counts a server's open reports through the Pleroma admin client (its reports area),
 * and the sign-ups waiting for approval (its accounts area, Pleroma's user list); a sign-up rejected from its row
 * is deleted on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PleromaHubTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void hubCountsOpenReports() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        // The report names alice's own account, so no second account is needed.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/reports").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + alice.accessToken);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("account_id=" + alice.accountId + "&comment=spam").getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body makes the report exist before the hub is built; an error status throws
        // here.
        conn.getInputStream().readAllBytes();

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
        // The same pending sign-up for bob, made through the shared request helper instead of a
        // hand-built connection.
        com.fenbevex.tusky.Screens.request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hello");

        View root = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id))
                .setup().get().getWindow().getDecorView();
        waitFor(root, () -> shows(root, "Sign ups") && shows(root, "1"));
        assertTrue(shows(root, "Sign ups") && shows(root, "1"));
    }

    @Test
    public void signUpRejectedFromItsRowIsGone() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        request(server, alice, "POST", "/api/v1/accounts", "username=bob&reason=hello");

        // The sign-ups screen is opened straight from an admin intent for the SIGN_UPS section
        // with no item id, not through the hub.
        AdminSignUpsActivity screen = Robolectric.buildActivity(AdminSignUpsActivity.class, unnamed.AdminIntentsKt.buildAdminIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), alice.id, unnamed.AdminSection2.SIGN_UPS, null)).setup().get();
        View list = screen.getWindow().getDecorView();
        // The click waits until the row's Reject button is on screen and the view model also holds
        // its pending account, so the click acts on loaded data.
        waitFor(list, () -> shows(list, "Reject") && screen.getViewModel().getPendingAccount().getValue() != null);
        find(list, "Reject").performClick();
        // Reject opens a confirmation dialog; the positive button of the latest dialog confirms
        // the rejection.
        waitFor(list, () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server is asked until its account search for bob answers an empty JSON array, which
        // shows the account was deleted on the server and not only hidden in the app.
        waitFor(checked(() -> request(server, alice, "GET", "/api/v1/accounts/search?q=bob", null).equals("[]")));
    }
}
