/*
 * Has bob post a status that mentions alice, then runs NotificationWorker for alice as a push
 * would, so the mention shows with a reply action. The test fills in the action's remote input and
 * fires it, then runs the SendTootService it started. It polls the mention's thread until the
 * reply appears, then checks the reply's author and target and the notification's reply history.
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
import android.service.notification.StatusBarNotification;

import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.DefaultWorkerFactory;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.fenbevex.tusky.components.notifications.NotificationWorker;

import java.util.Collections;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;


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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/**
 * A mention's notification carries a reply action; the reply typed into it is posted through
 * SendTootService as the notified account's (not the active one's) reply to the mention, naming its
 * author, and the notification then shows the reply.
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
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void typedReplyIsPostedAsAReplyToTheMention() throws Exception {
        Account alice = login("alice");
        Account bob = login("bob");
        // A form-encoded body posts "hi @alice", a mention of alice, and its status id is kept.
        String mention = com.google.gson.JsonParser.parseString(request(bob.accessToken, "/api/v1/statuses", "status=hi%20%40alice"))
                .getAsJsonObject().get("id").getAsString();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // alice's notifications checked as a push has them checked: the mention shows with its reply action.
        Data input = new Data.Builder().putLong("pushedAccountId", alice.id).putLong("pushGeneration", 1L).build();
        // The input names alice's account and push generation 1; direct executors keep the whole
        // run on this thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0,
                Runnable::run, EmptyCoroutineContext.INSTANCE, new WorkManagerTaskExecutor(Runnable::run), DefaultWorkerFactory.INSTANCE, null, null);
        // The default factory builds NotificationWorker by class name.
        NotificationWorker worker = (NotificationWorker) DefaultWorkerFactory.INSTANCE.createWorkerWithDefaultFallback(app, NotificationWorker.class.getName(), params);
        // runBlocking waits until the worker has fetched alice's notifications and posted them.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> worker.doWork(c));
        // The mention is the only active notification, and its first action is the reply.
        StatusBarNotification shown = manager.getActiveNotifications()[0];
        Notification.Action action = shown.getNotification().actions[0];

        Intent typed = new Intent();
        Bundle results = new Bundle();
        results.putCharSequence(SendStatusBroadcastReceiver.KEY_REPLY, "thanks");
        android.app.RemoteInput.addResultsToIntent(action.getRemoteInputs(), typed, results);
        // Sends the reply as if the user had typed it into the notification; the receiver then
        // starts SendTootService.
        action.actionIntent.send(app, 0, typed);

        Intent[] send = new Intent[1];
        waitFor(() -> (send[0] = shadowOf(app).getNextStartedService()) != null);
        // Started services are only recorded under Robolectric, so the recorded intent is run
        // here.
        Robolectric.buildService(SendTootService.class, send[0]).create().startCommand(0, 1);
        String context = "";
        long end = System.currentTimeMillis() + 10_000;
        // Polls the mention's thread as alice every 50 ms for up to 10 seconds.
        while (!context.contains("thanks") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            context = request(alice.accessToken, "/api/v1/statuses/" + mention + "/context", null);
        }
        // Tags are stripped so the text check sees "@bob thanks" plainly; the reply must be by
        // alice and answer the mention.
        assertTrue(context, context.replaceAll("<[^>]+>", "").contains("@bob thanks") && context.contains("\"acct\":\"alice\"") && context.contains("\"in_reply_to_id\":\"" + mention + "\""));
        // The notification is looked up again by the tag it was shown with and id 1.
        CharSequence[] history = shadowOf(manager).getNotification(shown.getTag(), 1).extras.getCharSequenceArray(Notification.EXTRA_REMOTE_INPUT_HISTORY);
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
