package com.fenbevex.tusky.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.StartApp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.Software;

/**
 * A Misskey account's main channel says its user changed ("meUpdated", as the service's socket hands it on): the
 * service reads the user again and the stored account takes its new display name; the main screen's service gets it
 * from the stand-in's socket.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingMeUpdatedTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "misskey");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void meUpdatedMessageRenamesTheStoredAccount() throws Exception {
        server.misskey().user("alice");
        Account alice = StandInLogin.loginAs(server, "alice");
        server.misskey().user("alice").put("name", "Alice on Misskey");

        StreamingService service = Robolectric.buildService(StreamingService.class,
                new Intent(RuntimeEnvironment.getApplication(), StreamingService.class)).create().get();
        service.handleStreamEvent(alice, "{\"type\":\"channel\",\"body\":{\"id\":\"main\",\"type\":\"meUpdated\",\"body\":"
                + "{\"id\":\"" + server.misskey().user("alice").get("id") + "\",\"username\":\"alice\",\"name\":\"Alice on Misskey\"}}}");

        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        assertEquals("Alice on Misskey", accounts.getAccountById(alice.id).displayName);
        service.onDestroy();
    }

    /**
     * With the main screen open, a display name changed through i/update comes through the stream to the stored account,
     * which a new process of the app still has (a Misskey account).
     */
    @Test
    public void profileChangedOnTheServerRenamesTheStoredAccount() throws Exception {
        server.misskey().user("alice");
        Account alice = StandInLogin.loginAs(server, "alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        StreamingService service = Robolectric.buildService(StreamingService.class, Screens.nextStarted(StreamingService.class)).create().startCommand(0, 1).get();
        Screens.waitFor(() -> service.activeSubscriptions.get(alice.id) != null && service.activeSubscriptions.get(alice.id).connectedAt != null);

        HttpURLConnection update = (HttpURLConnection) new URL("http://" + server.address() + "/api/i/update").openConnection();
        update.setDoOutput(true);
        update.getOutputStream().write(("{\"i\":\"" + alice.accessToken + "\",\"name\":\"Alice Renamed\"}").getBytes(StandardCharsets.UTF_8));
        update.getInputStream().readAllBytes();
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        // The stored row is written after the account in memory is renamed: it is read as a new process would.
        Screens.waitFor(() -> "Alice Renamed".equals(new AccountManager(accounts.cache).getAccountById(alice.id).displayName));
        service.onDestroy();

        StartApp.newProcess();
        Account stored = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        assertEquals("Alice Renamed", stored.displayName);
        assertEquals(Software.MISSKEY, stored.serverType);
    }
}
