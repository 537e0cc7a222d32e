package com.fenbevex.tusky.components.admin.ui.accounts;

import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.AdminSection2;
import unnamed.AdminIntentsKt;

/**
 * An account opened in the admin accounts section (as the accounts list opens it) shows its pane from
 * the stand-in: a sign-up waiting for approval, with the approve action; approving it goes through
 * the app's Mastodon admin client to the server, and the pane shows the approved account with its
 * other actions; suspending it asks in the moderation dialog first, whose OK waits for the account's
 * name, while rejecting asks for no name.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminAccountPaneTest {
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        server = MastodonStandIn.start(0);
        com.fenbevex.tusky.Snackbars.reset();
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void approvesSignUpFromPane() throws Exception {
        // The androidx startup provider is set up before any activity is built in this test.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        StandInLogin.login(Robolectric.buildActivity(LoginActivity.class).setup(), server.address(), "alice");
        // After login the active account is read from the AccountManager held by Koin. Its id
        // picks the account in the admin intent, and its token signs the raw requests.
        Account alice = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount;
        request(alice, "POST", "/api/v1/accounts", "username=bob&reason=hi");
        String found = request(alice, "GET", "/api/v2/admin/accounts?username=bob", null);
        // The pattern takes the first "id" key holding a string in the admin search's JSON, which
        // here stands as bob's id; assertTrue fails the test when none is found.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(found);
        assertTrue(id.find());
        String bob = id.group(1);

        // The pane is opened from the intent the app builds for the accounts section and bob's id,
        // not by tapping through the list.
        View pane = Robolectric.buildActivity(AdminAccountActivity.class, AdminIntentsKt.buildAdminIntent(
                RuntimeEnvironment.getApplication(), alice.id, AdminSection2.ACCOUNTS, bob)).setup().get().getWindow().getDecorView();
        // The wait ends once the pane has loaded bob. Because find matches whole text, "@bob" must
        // be all of a visible TextView's text.
        waitFor(pane, () -> find(pane, "@bob") != null && find(pane, "Approve") != null);

        // Rejecting asks for no name: its dialog shows the labelled note field and no name box.
        View reject = find(pane, "Reject");
        // The label's TextView has no click listener of its own, so the loop climbs to the row
        // that holds one. If no ancestor has a listener, getParent reaches a non-View at the top
        // and the cast throws.
        while (!reject.hasOnClickListeners()) {
            reject = (View) reject.getParent();
        }
        reject.performClick();
        waitFor(pane, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse(asked.findViewById(social.ree.chudsky.R.id.confirmInput).isShown());
        TextView note = asked.findViewById(social.ree.chudsky.R.id.note);
        assertTrue(note.isShown());
        assertEquals("Note for the moderators", String.valueOf(note.getHint()));
        // The dialog is dismissed unconfirmed, so bob stays pending and Approve is still found
        // below.
        asked.dismiss();

        View row = find(pane, "Approve");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The Approve row gone and Suspend shown together mark that the approval has come back and
        // the pane shows the new state.
        waitFor(pane, () -> find(pane, "Approve") == null && find(pane, "Suspend") != null);

        // An action with options asks in the moderation dialog, confirmed by the typed username.
        View suspend = find(pane, "Suspend");
        while (!suspend.hasOnClickListeners()) {
            suspend = (View) suspend.getParent();
        }
        suspend.performClick();
        waitFor(pane, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView confirm = dialog.findViewById(social.ree.chudsky.R.id.confirmInput);
        assertEquals("Type bob to confirm", String.valueOf(confirm.getHint()));
        // "bobby" starts with "bob" but is not equal to it, and OK stays disabled: the name must
        // match whole, not as a prefix.
        confirm.setText("bobby");
        assertFalse(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).isEnabled());
        confirm.setText("bob");
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(pane, () -> find(pane, "Lift suspension") != null);
    }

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
        // getInputStream throws on an error status, so any failed request fails the test rather
        // than returning a body.
        return new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Depth-first and in child order, so the first match wins. Only the view's own visibility is
     * checked, so a visible TextView under a GONE parent is still found.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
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
