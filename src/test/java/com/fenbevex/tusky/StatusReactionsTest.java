package com.fenbevex.tusky;

import static com.fenbevex.tusky.Screens.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;

/**
 * A post's menu opens its reactions sheet (StatusReactionsDialog): it lists bob, who reacted to alice's post on the server;
 * a tap on bob opens his profile (DispatchFunction2's kind 7).
 */
@RunWith(RobolectricTestRunner.class)
public class StatusReactionsTest {
    /**
     * Pre-encoded, and it must be identical in registration, authorize and token requests.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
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
    public void listsWhoReacted() throws Exception {
        Intent main = StandInLogin.login(server, "alice");
        // The post is made with its own token for alice, not the one the app holds; the app's
        // account still sees it on its timeline.
        String post = field(send("POST", "/api/v1/statuses", token("alice"), "status=react+to+me"), "id");
        // URLEncoder turns the emoji's UTF-8 bytes into a path segment; the reaction uses a token
        // for bob, so the sheet lists someone other than the viewer.
        send("PUT", "/api/v1/pleroma/statuses/" + post + "/reactions/" + URLEncoder.encode("\uD83D\uDC4D", "UTF-8"), token("bob"), "");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = activity.getWindow().getDecorView();
        ((View) await(root, "react to me").getParent()).findViewById(R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.status_see_reactions));
        // Running the main looper's queued work lets the sheet be shown before its window is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        View row = await(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "@bob");
        // The click handler sits on an ancestor of the text view, so parents are climbed until one
        // has a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened;
        // Earlier screens may have started other activities, so intents are taken off in order
        // until an AccountActivity or the end of the queue.
        do {
            opened = shadowOf(activity).getNextStartedActivity();
        } while (opened != null && !AccountActivity.class.getName().equals(opened.getComponent().getClassName()));
        // Null means the queue ran out without an AccountActivity.
        assertTrue(opened != null);
    }

    /** A token of another app for the user (signed in on first use). */
    private String token(String user) throws Exception {
        // Each call registers another app, so two calls for one user give two separate tokens.
        String app = send("POST", "/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=" + user).openConnection();
        // Redirects stay off so the code can be read from the Location header.
        auth.setInstanceFollowRedirects(false);
        String code = auth.getHeaderField("Location").replaceFirst(".*code=", "");
        return field(send("POST", "/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + field(app, "client_id")
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
    }

    /**
     * First quoted value of the key; a missing key gives back the whole JSON.
     */
    private static String field(String json, String name) {
        return json.replaceFirst("(?s).*?\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    private String send(String method, String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        // Output is always turned on, so form must not be null; the PUT passes "" for that reason.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
