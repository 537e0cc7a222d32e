/*
 * Each test gets a fresh MastodonStandIn run as "gotosocial", started in setUp and stopped in
 * tearDown. The one test signs alice in and uses her bearer token to post a sign-up for bob to
 * /api/v1/accounts. It then opens AdminActivity for her and waits for a Sign ups entry next to a
 * 1.
 */
package com.fenbevex.tusky.components.admin.ui.hub;

import static org.junit.Assert.assertTrue;
import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** The admin hub counts the sign-ups waiting for approval through the GoToSocial admin client (its accounts area). */
@RunWith(RobolectricTestRunner.class)
public class GoToSocialHubTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "gotosocial");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void hubCountsSignUps() throws Exception {
        // The androidx.startup InitializationProvider is set up under the app's authority first,
        // so its initializers run before the login and the activity are created.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        Account alice = StandInLogin.loginAs(server, "alice");
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/accounts").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + alice.accessToken);
        try (OutputStream out = conn.getOutputStream()) {
            out.write("username=bob&reason=hello".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the whole response makes the POST finish before the hub is built, so the sign-up
        // exists on its first load; an error status makes getInputStream throw, failing the test
        // here.
        conn.getInputStream().readAllBytes();

        View root = Robolectric.buildActivity(AdminActivity.class,
                unnamed.BadgeFactory.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), alice.id))
                .setup().get().getWindow().getDecorView();
        // The hub loads asynchronously, so the test waits for both texts before asserting them.
        waitFor(root, () -> shows(root, "Sign ups") && shows(root, "1"));
        assertTrue(shows(root, "Sign ups") && shows(root, "1"));
    }
}
