package com.fenbevex.tusky.receiver;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.service.SendTootService;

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
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * The reply typed into a mention's notification, delivered to the receiver as the notification's
 * reply action would, is posted through SendTootService as the extras' account's (not the active
 * one's) reply to the mention, and the notification then shows the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SendStatusBroadcastReceiverTest {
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
    public void typedReplyIsPostedAsAReplyToTheMention() throws Exception {
        Account alice = login("alice");
        Account bob = login("bob");
        String mention = com.google.gson.JsonParser.parseString(request(bob.accessToken, "/api/v1/statuses", "status=hi%20%40alice"))
                .getAsJsonObject().get("id").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("mention", "mention", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify("post:" + mention, 1, new Notification.Builder(app, "mention").setSmallIcon(R.drawable.ic_notify).build());

        Intent reply = new Intent(app, SendStatusBroadcastReceiver.class)
                .putExtra(SendStatusBroadcastReceiver.KEY_ACCOUNT_ID, alice.id)
                .putExtra(SendStatusBroadcastReceiver.KEY_STATUS_ID, mention)
                .putExtra(SendStatusBroadcastReceiver.KEY_MENTIONS, "@bob")
                .putExtra(SendStatusBroadcastReceiver.KEY_VISIBILITY, "unlisted")
                .putExtra(SendStatusBroadcastReceiver.KEY_NOTIFICATION_TAG, "post:" + mention);
        Bundle typed = new Bundle();
        typed.putCharSequence(SendStatusBroadcastReceiver.KEY_REPLY, "thanks");
        RemoteInput.addResultsToIntent(new RemoteInput[] {new RemoteInput.Builder(SendStatusBroadcastReceiver.KEY_REPLY).build()}, reply, typed);
        app.sendBroadcast(reply);

        Intent[] send = new Intent[1];
        waitFor(() -> (send[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(SendTootService.class, send[0]).create().startCommand(0, 1);
        String context = "";
        long end = System.currentTimeMillis() + 10_000;
        while (!context.contains("thanks") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            context = request(alice.accessToken, "/api/v1/statuses/" + mention + "/context", null);
        }
        assertTrue(context, context.replaceAll("<[^>]+>", "").contains("@bob thanks") && context.contains("\"acct\":\"alice\"") && context.contains("\"in_reply_to_id\":\"" + mention + "\""));
        CharSequence[] history = shadowOf(manager).getNotification("post:" + mention, 1).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY);
        assertTrue(history != null && "thanks".contentEquals(history[0]));
    }

    private Account login(String user) throws Exception {
        return StandInLogin.loginAs(server, user);
    }

    /** A GET, or a form POST when there is a form. */
    private String request(String token, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + token);
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
