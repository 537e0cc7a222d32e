/*
 * Walks an admin of the Mitra mode of MastodonStandIn through deleting another user's post from
 * ViewThreadActivity, and then that user's account from AdminAccountActivity. alice is signed into
 * the app through StandInLogin. bob's posts are made over raw HTTP with a token that bobToken
 * obtains through the server's app registration, authorize and token endpoints. send, field and
 * bobToken make up that HTTP path, while click and confirm drive the UI. Each deletion is checked
 * on screen and by querying the server as alice.
 */
package com.fenbevex.tusky.components.admin;

import static com.fenbevex.tusky.Screens.findTrimmed;
import static com.fenbevex.tusky.Screens.idOf;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import com.fenbevex.tusky.ViewThreadActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;
import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.StandInLogin;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/** On Mitra, an admin deletes another account's post from its thread's menu, then the account from its admin pane. */
@RunWith(RobolectricTestRunner.class)
public class MitraAdminRoutesTest {
    /**
     * Percent-encoded redirect URI, sent in this same form to the apps, authorize and token
     * requests so all three match.
     */
    private static final String REDIRECT = "social.ree.chudsky%3A%2F%2Foauth";
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0, "mitra");
        com.fenbevex.tusky.Snackbars.reset();
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void deletesAPostThenTheAccount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        String bob = bobToken();
        // Form values use + for spaces; idOf takes the new post's id, which the thread screen is
        // then opened with.
        String post = idOf(send("/api/v1/statuses", bob, "status=Buy+my+pills"));
        // A second post that is never deleted on its own; it must vanish once bob's account is
        // deleted.
        send("/api/v1/statuses", bob, "status=Hello+there");
        // bob's account id for the admin pane, found by a search made as alice.
        String bobId = idOf(request(server, alice, "GET", "/api/v1/accounts/search?q=bob", null));

        // A post's staff Delete in its thread.
        View thread = Robolectric.buildActivity(ViewThreadActivity.class,
                ViewThreadActivity.getIntent(RuntimeEnvironment.getApplication(), post, null)).setup().get().getWindow().getDecorView();
        ((View) Screens.await(thread, "Buy my pills").getParent()).findViewById(social.ree.chudsky.R.id.status_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The staff delete item is handed straight to the popup's click listener instead of being
        // tapped in a shown menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(social.ree.chudsky.R.id.status_admin_delete));
        // null name: this dialog is confirmed without typing anything.
        confirm(thread, null);
        // Polls the public timeline as alice until the post's text no longer appears.
        waitFor(Screens.checked(() -> !request(server, alice, "GET", "/api/v1/timelines/public", null).contains("Buy my pills")));

        // The account's Delete in its admin pane.
        View pane = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, bobId)).setup().get().getWindow().getDecorView();
        waitFor(pane, () -> findTrimmed(pane, "Delete") != null);
        // The label found may be a plain text view; click climbs to its nearest ancestor that has
        // a click listener.
        click(findTrimmed(pane, "Delete"));
        // This dialog asks for the account's name, so bob is typed before confirming.
        confirm(pane, "bob");
        waitFor(pane, () -> "@bob deleted".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        // The quotes make it match bob as a whole JSON string value, not any text that merely
        // contains bob.
        assertFalse(request(server, alice, "GET", "/api/v2/admin/accounts", null).contains("\"bob\""));
        // bob's other post is gone too, so deleting the account also removed its posts.
        assertFalse(request(server, alice, "GET", "/api/v1/timelines/public", null).contains("Hello there"));
    }

    /** bob's token from a sign-in of his own (alice stays the app's account). */
    private String bobToken() throws Exception {
        // Registers a second client app; its client_id and client_secret are read back with field.
        String app = send("/api/v1/apps", null, "client_name=Other&scopes=read%20write&redirect_uris=" + REDIRECT);
        // Requests an authorization code, with the username parameter naming bob as the one
        // signing in.
        HttpURLConnection auth = (HttpURLConnection) new URL("http://" + server.address() + "/oauth/authorize?response_type=code&client_id="
                + field(app, "client_id") + "&redirect_uri=" + REDIRECT + "&scope=read%20write&username=bob").openConnection();
        // Redirects are not followed, so the redirect's Location header, which carries the code,
        // stays readable.
        auth.setInstanceFollowRedirects(false);
        // The greedy .* keeps only the text after the last code= in the Location value.
        String code = auth.getHeaderField("Location").replaceFirst(".*code=", "");
        // Trades the code for bob's access token, using the same redirect URI as the authorize
        // step.
        return field(send("/oauth/token", null, "grant_type=authorization_code&code=" + code + "&client_id=" + field(app, "client_id")
                + "&client_secret=" + field(app, "client_secret") + "&redirect_uri=" + REDIRECT), "access_token");
    }

    /**
     * Pulls a key's first string value out of the raw JSON by regex. (?s) lets . cross line
     * breaks, and the lazy .*? stops at the first match; for example, {"client_id":"abc","n":1}
     * with name client_id gives abc. If the key is missing or its value is not a quoted string,
     * nothing is replaced and the whole JSON comes back.
     */
    private static String field(String json, String name) {
        return json.replaceFirst("(?s).*?\"" + name + "\":\"([^\"]*)\".*", "$1");
    }

    /**
     * Writing a body with doOutput set makes the request a POST. The body's response is returned
     * as UTF-8, and token is sent as a Bearer header only when it is non-null.
     */
    private String send(String path, String token, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Walks up from view to the nearest ancestor with a click listener and clicks that ancestor.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Confirms the dialog the action asks in, typing the name where it asks for one. */
    private static void confirm(View root, String name) throws Exception {
        // Waits until the newest dialog exists and is showing before reading its fields.
        waitFor(root, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not every confirm dialog has a confirmInput field; when it has none, input is null and
        // nothing is typed.
        TextView input = dialog.findViewById(social.ree.chudsky.R.id.confirmInput);
        if (input != null && name != null) input.setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
