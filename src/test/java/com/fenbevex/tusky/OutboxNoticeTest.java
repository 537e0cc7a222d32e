/*
 * Drives SendTootService under Robolectric against a local server whose admin endpoint disables
 * the logged-in account, so both drafts of one start intent fail. The test polls the shadow
 * NotificationManager until two notices exist, tells them apart through find, and checks what the
 * post's notice would start. It then re-enables the account, reads the post's outbox row from the
 * Koin-provided database, starts the service again with that row's id and polls until one notice
 * remains.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.fenbevex.tusky.components.drafts.OutboxActivity;
import com.fenbevex.tusky.db.AppDatabase;
import com.fenbevex.tusky.service.SendTootService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.ChatMessageDraft;
import unnamed.OutboxDao;
import unnamed.OutboxEntity;
import unnamed.TootDraft;

/**
 * A post or chat message the server refuses (the account is disabled) shows the outbox notice, with the
 * chat title for the message, and tapping the post's opens the outbox of the account that sent it; the
 * post sent again later takes its notice away.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxNoticeTest {
    /**
     * Made fresh in setUp and stopped in tearDown; open builds every request URL from its address.
     */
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
    public void failedSendShowsTheOutboxNotice() throws Exception {
        Account account = StandInLogin.loginAs(server, "alice");
        // The server's own id for the account, read from the verify_credentials JSON; the admin
        // paths need it, not the local account.id.
        String me = com.google.gson.JsonParser.parseString(new String(open("GET", "/api/v1/accounts/verify_credentials", account.accessToken).getInputStream().readAllBytes()))
                .getAsJsonObject().get("id").getAsString();
        // getResponseCode is called only so the request is actually sent and awaited, since
        // HttpURLConnection sends nothing until a response is asked for.
        open("POST", "/api/v1/admin/accounts/" + me + "/action?type=disable", account.accessToken).getResponseCode();

        // Both drafts ride one intent, under the toot and chatmsg extras, so a single startCommand
        // sends a post and a chat message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendTootService.class)
                .putExtra("toot", new TootDraft("refused post", "", "public", false, null, Collections.emptyList()))
                .putExtra("chatmsg", new ChatMessageDraft("1", "refused message", null, account.id));
        Robolectric.buildService(SendTootService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // One deadline 20 seconds ahead; the second wait allows 20 more past it, so at most about
        // 40 seconds of polling in all.
        long end = System.currentTimeMillis() + 20_000;
        // A timeout is not asserted here; it shows up as find's AssertionError below.
        while (shadowOf(manager).getAllNotifications().size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Notification post = find(manager, "refused post");
        assertEquals("Could not send the post", post.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sending failed", post.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("The message could not be sent", find(manager, "refused message").extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The intent saved in the notice's PendingIntent is what a tap would start.
        Intent tap = shadowOf(post.contentIntent).getSavedIntent();
        assertEquals(OutboxActivity.class.getName(), tap.getComponent().getClassName());
        // The -1L default makes a missing extra fail the comparison.
        assertEquals(account.id, tap.getLongExtra("outbox_account_id", -1L));

        // Sent again once the account is enabled, the post's notice goes; the message's stays.
        open("POST", "/api/v1/admin/accounts/" + me + "/enable", account.accessToken).getResponseCode();
        String postId = null;
        OutboxDao outbox = KoinJavaComponent.<AppDatabase>get(AppDatabase.class).outboxDao();
        // loadAll is a suspend function, so runBlocking passes it the continuation c; if several
        // rows are of kind status the last wins, and if none is, postId stays null.
        for (OutboxEntity entry : (List<OutboxEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> outbox.loadAll(c))) {
            if (entry.kind.equals("status")) postId = entry.id;
        }
        // The second start carries only outbox_id, to resend that stored entry; start id 2 keeps
        // it apart from the first start.
        Robolectric.buildService(SendTootService.class, new Intent().putExtra("outbox_id", postId)).create().startCommand(0, 2);
        while (shadowOf(manager).getAllNotifications().size() > 1 && System.currentTimeMillis() < end + 20_000) {
            Thread.sleep(50);
        }
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // find throws unless the remaining notice is the message's, so this call is itself the
        // check.
        find(manager, "refused message");
    }

    /** The notice whose expanded text ends with the draft's text. */
    private static Notification find(NotificationManager manager, String text) {
        // Exact match on EXTRA_BIG_TEXT: for refused post it must be Sending failed, a blank line,
        // then refused post; notices without big text are skipped.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence big = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
            if (big != null && big.toString().equals("Sending failed\n\n" + text)) return notification;
        }
        throw new AssertionError("no outbox notice for " + text);
    }

    /**
     * Returns the connection unsent; the caller sends it by asking for the response code or
     * stream.
     */
    private HttpURLConnection open(String method, String path, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        return conn;
    }
}
