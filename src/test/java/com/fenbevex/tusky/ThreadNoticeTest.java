/*
 * Checks that opening a thread removes the account's notification about that status. The other
 * user posts a mention as himself, then alice signs in, and a notification is posted for her under
 * a tag built from her account id and the status id. A thread screen is then built for the status,
 * and the test waits until no notification is active. post sends the status over raw HTTP and
 * reads the id with Gson.
 */
package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.waitFor;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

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

/** Opening a thread takes away the account's notice about its status. */
@RunWith(RobolectricTestRunner.class)
public class ThreadNoticeTest {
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
    public void openingTheThreadDismissesItsNotice() throws Exception {
        // The status comes from another account, so the notification is about someone else's post.
        String id = post(StandInLogin.loginAs(server, "bob").accessToken, "status=%40alice+hello");
        Account alice = StandInLogin.loginAs(server, "alice");
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The tag joins the account id, ":post:" and the status id, and the notice id is 1; the
        // thread screen has to cancel it by that tag and id.
        manager.notify(alice.id + ":post:" + id, 1, new NotificationCompat.Builder(context, "mention")
                .setSmallIcon(R.drawable.ic_notify).setContentTitle("bob mentioned you").build());

        // Only the lifecycle matters, so the built activity is not kept.
        Robolectric.buildActivity(ViewThreadActivity.class, ViewThreadActivity.getIntent(context, id, null)).setup();
        // Polls, since the notification is cleared after the screen has started.
        waitFor(() -> manager.getActiveNotifications().length == 0);
    }

    private String post(String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The reply is parsed as JSON, so id does not have to be its first key.
        return com.google.gson.JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("id").getAsString();
    }
}
