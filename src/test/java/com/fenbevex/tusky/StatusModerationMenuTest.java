/*
 * Checks that an admin on a server started in Pleroma mode can mark another user's post sensitive
 * from the post's menu in its thread view. The admin is signed in through StandInLogin. The second
 * user's token is fetched by hand: the test registers an app, reads the code from the authorize
 * redirect, and trades it at the token endpoint. As that user it uploads media and posts with it.
 * The thread is then opened, the menu item's listener is fired directly, and the server is polled
 * with the admin's token until the post reads sensitive. All raw HTTP goes through send, read and
 * field.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.fenbevex.tusky.Screens.await;
import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.waitFor;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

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
import org.robolectric.shadows.ShadowPopupMenu;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;

/** On a server known as Pleroma, its admin alice opens bob's post's menu in its thread and marks the post sensitive as staff. */
@RunWith(RobolectricTestRunner.class)
public class StatusModerationMenuTest {
    /**
     * Already percent-encoded, so it is pasted into forms and the authorize query as it stands;
     * the same value must reach app registration, authorize and the token exchange, or the code
     * will not be accepted.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "pleroma");
    }

    @After
    public void tearDown() {
        server.stop();
        Snackbars.settle();
    }

    @Test
    public void marksAnothersPostSensitiveAsStaff() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String app = send("/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + REDIRECT);
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // With redirects off, the redirect is not followed, so its Location header, which carries
        // the code, can be read; getHeaderField opens the connection itself.
        auth.setInstanceFollowRedirects(false);
        // The greedy pattern drops everything up to the last "code=", so a Location ending
        // "?code=abc" gives "abc".
        String code = auth.getHeaderField("Location").replaceFirst(".*code=", "");
        String bob = field(send("/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + field(app, "client_id")
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
        // The upload's id is attached to the post through media_ids[], so the post created next
        // carries that media.
        String media = field(send("/api/v1/media", bob, "description=cat"), "id");
        String post = field(send("/api/v1/statuses", bob, "status=my+cat&media_ids[]=" + media), "id");

        // A fresh thread screen for the post's id; its decor view is the root every text search
        // below starts from.
        View root = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), post, null)).setup().get().getWindow().getDecorView();
        ((View) await(root, "my cat").getParent()).findViewById(R.id.status_more).performClick();
        // The click on status_more leaves the shown menu as the latest popup; its click listener
        // is then called by hand with the admin item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem mark = menu.getMenu().findItem(R.id.status_admin_sensitive);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(mark);
        // The app sends the change on its own schedule, so the server is polled with the admin's
        // token until the post reports sensitive:true.
        waitFor(root, checked(() -> read(alice, "/api/v1/statuses/" + post).contains("\"sensitive\":true")));
        assertTrue(read(alice, "/api/v1/statuses/" + post).contains("\"sensitive\":true"));
    }

    /**
     * Lazily takes the first quoted value of the key, with (?s) so it can cross line breaks;
     * {"id":"7","n":1} with "id" gives 7, and a key whose value is not a quoted string leaves the
     * JSON unchanged.
     */
    private static String field(String json, String name) {
        return json.replaceFirst("(?s).*?\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    /** POSTs the form (with the token, when given) and gives the answer. */
    private String send(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        // With output on, HttpURLConnection sends a POST unless another method is set.
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the body sends the request; an error status makes getInputStream throw, which
        // fails the test.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A GET signed with the given account's token; it returns the raw body.
     */
    private String read(Account account, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
