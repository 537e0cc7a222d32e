/*
 * Drives the admin account pane against a MastodonStandIn server. The test logs in through
 * LoginActivity and registers a second account with a raw request. It pulls that account's id out
 * of the admin listing with a regex and launches the pane with an intent built for that id. It
 * clicks the note row and expects an AlertDialog. It then climbs from the profile text to its
 * nearest clickable ancestor and checks that the intent it starts targets AccountActivity.
 */
package com.fenbevex.tusky.components.admin.ui.accounts;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.StandInLogin;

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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.AdminIntentsKt;
import unnamed.AdminSection2;

/**
 * The account pane's moderation list: the stand-in's account shows as its rows (header, profile
 * link, note), the note's button opens the note editor and the profile link opens the account's
 * profile in the app.
 */
@RunWith(RobolectricTestRunner.class)
public class ModerationListTest {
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
    public void paneRowsOpenNoteEditorAndProfile() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        // The signed-in account comes back from Koin's AccountManager; its access token authorizes
        // the raw requests below.
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        // Captures the first "id" string value in the response; for a body starting {"id" : "42",
        // …}, group(1) is 42.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"")
                .matcher(request(alice, "GET", "/api/v2/admin/accounts?username=bob", null));
        // The match must succeed first, because group(1) on a matcher with no match throws
        // IllegalStateException.
        assertTrue(id.find());

        Activity activity = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, id.group(1))).setup().get();
        View pane = activity.getWindow().getDecorView();
        // All three texts must be visible before anything is clicked, so the clicks below hit
        // loaded rows.
        waitFor(pane, () -> find(pane, "@bob") != null && find(pane, "Account note") != null && find(pane, "Profile") != null);

        find(pane, "Account note").performClick();
        waitFor(pane, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        View profile = find(pane, "Profile");
        // The "Profile" text itself may carry no listener, so the loop walks up the parents until
        // one has a click listener.
        while (!profile.hasOnClickListeners()) {
            profile = (View) profile.getParent();
        }
        profile.performClick();
        // The started intent is recorded rather than launched, so only its target component's
        // class name is checked.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.fenbevex.tusky.AccountActivity", started.getComponent().getClassName());
    }

    /**
     * Sends one request with the account's bearer token. A non-null form is written as the body
     * exactly as given, so callers pass an already encoded string such as username=bob&reason=hi;
     * a null form sends no body. It returns the response body decoded as UTF-8; getInputStream
     * throws on an error status, which fails the test.
     */
    private String request(Account account, String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://" + server.address() + path).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("Authorization", "Bearer " + account.accessToken);
        if (form != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static View find(View view, String text) {
        // Visibility is checked only on the TextView itself, so a visible TextView inside a hidden
        // parent still matches; the text must equal the argument exactly.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Searches depth first in child order and returns the first match, or null when no view in
        // the tree matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
