/*
 * Builds a chat-message notification for alice, from bob, and answers it through its reply action
 * as the system would. The pending intent starts SendTootService, which the test runs by hand. It
 * then polls the chat until the reply appears as sent by alice, and checks that the notification
 * now shows the reply in its remote-input history.
 */
package com.fenbevex.tusky.receiver;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.service.SendTootService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.Account3;
import unnamed.ChatMessage;
import unnamed.NotificationKeys;
import unnamed.SettingsUtils;

/**
 * A chat message's notification carries a reply action; the reply typed into it goes to the chat as
 * the notified account's chat message, and the notification then shows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatQuickReplyTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void typedReplyGoesToTheChat() throws Exception {
        // loginAs returns the account with its id and token; bob, logged in last, is the active
        // account.
        Account alice = StandInLogin.loginAs(server, "alice");
        Account bob = StandInLogin.loginAs(server, "bob");
        // A non-null form makes request a POST; the empty form asks the server for the chat
        // between bob and alice, and its id is read from the JSON.
        String chatId = com.google.gson.JsonParser.parseString(request(bob.accessToken, "/api/v1/pleroma/chats/by-account-id/" + alice.accountId, ""))
                .getAsJsonObject().get("id").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ChatMessage message = new ChatMessage("m1", null, chatId, bob.accountId, new Date(), null, Collections.emptyList(), null);
        com.fenbevex.tusky.entity.Notification notification = new com.fenbevex.tusky.entity.Notification(
                com.fenbevex.tusky.entity.Notification.Type.CHAT_MESSAGE, "n1", new Account3(bob.accountId, "bob", "bob"),
                null, null, null, null, null, message);
        // The tag starts with alice's account prefix, and the same tag and id 1 are used to find
        // the notification again at the end.
        String tag = NotificationKeys.accountPrefix(alice) + "notification:n1";
        manager.notify(tag, 1, SettingsUtils.buildNotification(alice, app, notification).build());
        // The only active notification is this one, and its first action is taken as the reply
        // action.
        Notification.Action action = manager.getActiveNotifications()[0].getNotification().actions[0];

        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(SendStatusBroadcastReceiver.KEY_REPLY, "see you");
        // Stores the typed text under KEY_REPLY, as the system does when a user answers a
        // notification.
        android.app.RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, results);
        // Firing the action's pending intent reaches the receiver, which starts SendTootService.
        action.actionIntent.send(app, 0, typed);

        Intent[] send = new Intent[1];
        // Under Robolectric a started service is only recorded, so the test takes the intent and
        // runs the service itself.
        waitFor(() -> (send[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(SendTootService.class, send[0]).create().startCommand(0, 1);
        String messages = "";
        // Polls every 50 ms for up to 10 seconds, with a null form so each request is a GET.
        long end = System.currentTimeMillis() + 10_000;
        while (!messages.contains("see you") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            messages = request(bob.accessToken, "/api/v1/pleroma/chats/" + chatId + "/messages", null);
        }
        // The reply must be in the chat and sent with alice's account id; the failure message
        // prints the messages.
        assertTrue(messages, messages.contains("see you") && messages.contains("\"account_id\":\"" + alice.accountId + "\""));
        CharSequence[] history = shadowOf(manager).getNotification(tag, 1).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY);
        assertTrue(history != null && "see you".contentEquals(history[0]));
    }

    /** A GET, or a form POST when there is a form. */
    private String request(String token, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            // setDoOutput makes HttpURLConnection send the form as a POST.
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a failed request fails the test.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
