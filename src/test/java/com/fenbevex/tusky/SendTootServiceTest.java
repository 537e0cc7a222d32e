package com.fenbevex.tusky;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenbevex.tusky.service.SendTootService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.TootDraft;

/** A status handed to SendTootService is posted for the active account on its server (the stand-in). */
@RunWith(RobolectricTestRunner.class)
public class SendTootServiceTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void draftIsPostedToTheActiveAccountsHome() throws Exception {
        StandInLogin.login(server, "alice");
        // The token is that of the account the login just made active.
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;

        TootDraft draft = new TootDraft("sent by the service", "", "unlisted", false, null, Collections.emptyList());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTootService.class).putExtra("toot", draft);
        // The result is not awaited here, hence the polling below.
        Robolectric.buildService(SendTootService.class, intent).create().startCommand(0, 1);

        String home = "";
        long end = System.currentTimeMillis() + 10_000;
        while (!home.contains("sent by the service") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            home = get("/api/v1/timelines/home", token);
        }
        // The last body read is the failure message; the quoted "unlisted" checks that the draft's
        // visibility reached the server too.
        assertTrue(home, home.contains("sent by the service") && home.contains("\"unlisted\""));
    }

    private String get(String path, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        // getInputStream throws on an error status, so a failed read ends the test.
        String body = new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        conn.disconnect();
        return body;
    }
}
