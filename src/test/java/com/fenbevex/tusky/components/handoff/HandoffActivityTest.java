/*
 * Checks that a post URL handed to the HandoffTarget activity alias ends up in that post's thread.
 * The test creates a post as alice through the server's REST API and turns on the LinkPreferences
 * flag. It confirms that the manifest alias targets HandoffActivity, then launches the alias with
 * the post URL in the url extra. It passes once a ViewThreadActivity start carries the post id and
 * HandoffActivity is finishing.
 */
package com.fenbevex.tusky.components.handoff;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.ViewThreadActivity;

import java.io.OutputStream;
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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.LinkPreferences;
import unnamed.PreferenceHelper;

/** A post's link handed off to the HandoffTarget alias is looked up on the account's server and opens its thread. */
@RunWith(RobolectricTestRunner.class)
public class HandoffActivityTest {
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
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
    public void statusLinkOpensItsThread() throws Exception {
        StandInLogin.login(server, "alice");
        String token = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.accessToken;
        // Posts as alice straight to the server, so a real status id exists; the form body is
        // written first, and getInputStream then sends the request and reads back the JSON that
        // holds the new id.
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + "/api/v1/statuses").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write("status=handed".getBytes(StandardCharsets.UTF_8));
        }
        String id = com.google.gson.JsonParser.parseString(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("id").getAsString();
        // commit writes synchronously, so the flag is already stored when the activity reads its
        // preferences.
        PreferenceHelper.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean(LinkPreferences.KEY, true).commit();

        ComponentName alias = new ComponentName(RuntimeEnvironment.getApplication(), "com.fenbevex.tusky.HandoffTarget");
        // The intent below is addressed to the alias, not the class, so this check fails if the
        // manifest alias stops pointing at HandoffActivity.
        assertEquals(HandoffActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(alias, 0).targetActivity);
        // An https URL in the /@alice/<id> form on the server's address; the screen must resolve
        // it back to the same id.
        Intent handoff = new Intent().setComponent(alias).putExtra("url", "https://" + server.address() + "/@alice/" + id);
        HandoffActivity screen = Robolectric.buildActivity(HandoffActivity.class, handoff).setup().get();

        Intent[] next = new Intent[1];
        // The start is recorded on the application's shadow, not the activity's.
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps the
        // intent the lambda took.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ViewThreadActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(id, next[0].getStringExtra("id"));
        // The handoff screen must close itself once it has passed the link on.
        assertEquals(true, screen.isFinishing());
    }
}
