/*
 * Logs two accounts into the app in turn, keeping the first's server account id and leaving the
 * second active, then opens AccountActivity on the first's profile. A click on the chat button
 * must start ChatActivity, and the test then lists the active account's chats on the server and
 * checks that exactly one exists and that its id, the partner id and the local account id are the
 * intent's extras.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.shows;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.components.chat.ChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;

/** The chat button of another account's profile makes the chat with it on the server and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileChatTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Creates the androidx-startup provider under the app's authority so its initializers run
        // as at app start.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void chatButtonOpensTheChatWithTheAccount() throws Exception {
        // This first login only serves to learn that account's server id; the second login below
        // makes the viewing account active.
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "bob");
        // accountId is the server's string id, unlike the local long id used at the end.
        String bobId = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accountId;
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;

        Activity screen = Robolectric.buildActivity(AccountActivity.class,
                AccountActivity.getIntent(RuntimeEnvironment.getApplication(), bobId)).setup().get();
        View chat = screen.findViewById(R.id.accountFloatingActionButtonChat);
        // The button opens the chat once the profile has bound bob's account (its header shows his handle).
        View root = screen.getWindow().getDecorView();
        waitFor(root, () -> shows(root, "@bob"));
        chat.performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array rather than fetched again.
        waitFor(() -> (opened[0] = shadowOf(screen).getNextStartedActivity()) != null);
        Intent started = opened[0];
        assertTrue(started.getComponent().getClassName().equals(ChatActivity.class.getName()));
        // Read with the active account's token, so a second chat made by the click would fail the
        // size check.
        JsonArray chats = JsonParser.parseString(get(alice.accessToken, "/api/v1/pleroma/chats")).getAsJsonArray();
        assertEquals(1, chats.size());
        assertEquals(chats.get(0).getAsJsonObject().get("id").getAsString(), started.getStringExtra("id"));
        assertEquals(bobId, started.getStringExtra("partner_id"));
        // The -1 default means a missing extra cannot match the local account id.
        assertEquals(alice.id, started.getLongExtra("account_id", -1));
    }

    private String get(String token, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
