/*
 * Tests the settings' account page on a server that MastodonStandIn runs in its Mitra flavour.
 * Each test logs accounts into the server, opens PreferencesActivity, follows the hub's ACCOUNT
 * row into the page, and then drives one row. Some rows open dialogs, which are found by idling
 * the main looper and taking the latest dialog. Other rows start a document picker, whose result
 * is fed back through the activity shadow with a URI that the shadowed ContentResolver maps to an
 * in-memory stream. Each outcome is checked on the server through Screens.request or on the page's
 * own preferences, polled with waitFor because the page's requests finish asynchronously.
 */
package com.fenbevex.tusky.components.preference;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.request;
import static org.junit.Assert.assertEquals;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroup;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.Screens;
import com.fenbevex.tusky.Snackbars;
import com.fenbevex.tusky.StandInLogin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.Account;
import unnamed.AccountSettingsFragment;
import unnamed.AccountSettingsFragment2;
import unnamed.AliasSource;
import unnamed.SettingsFragment2;

/**
 * On a Mitra server (the stand-in playing Mitra) the settings' account page sets a new password on the server and lists the account's sign-ins and aliases;
 * it exports the follows and followers, imports follows, moves another account's followers and deletes the account there, asking first.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * The server is started fresh in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Creates the androidx.startup InitializationProvider under this authority, so the
        // initializers it runs on creation take effect in this test process.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        // The second argument selects the Mitra flavour of MastodonStandIn, the only server kind
        // these tests target.
        server = MastodonStandIn.start(0, "mitra");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void thePasswordRowSetsANewPassword() throws Exception {
        StandInLogin.loginAs(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        page.findPreference("accountPassword").performClick();
        // The dialog is shown from a task posted to the main looper, so the looper is idled before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.firstInput)).setText("s3cret!");
        ((EditText) dialog.findViewById(R.id.secondInput)).setText("s3cret!");
        // Both fields hold the same text, so the dialog's positive button submits it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's view is the proof here: the new password must be the one stored for the
        // account.
        waitFor(checked(() -> "s3cret!".equals(server.passwordOf("alice"))));
        // Waits until the row is enabled again, the state the page is in once the request has
        // returned, so nothing is left running when the test ends.
        waitFor(() -> page.findPreference("accountPassword").isEnabled());
    }

    @Test
    public void theSessionsRowListsTheAppsSignedIn() throws Exception {
        StandInLogin.loginAs(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        page.findPreference("accountSessions").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sessions page replaces the account page in the same container, so the fragment is
        // looked up again after the looper idles.
        AccountSettingsFragment2 sessions = (AccountSettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The intro, then the one sign-in: the app the login registered.
        waitFor(() -> sessions.getPreferenceScreen().getPreferenceCount() == 2
                && settings.getString(R.string.app_name).equals(String.valueOf(sessions.getPreferenceScreen().getPreference(1).getTitle())));

        // Ending it asks first; the stand-in revokes it and it leaves the list.
        sessions.getPreferenceScreen().getPreference(1).performClick();
        // The confirmation dialog is shown on a later looper task, so the looper is idled before
        // the dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A count of 1 leaves only the intro, so the revoked sign-in is gone from the list.
        waitFor(() -> sessions.getPreferenceScreen().getPreferenceCount() == 1);
    }

    @Test
    public void theAliasesRowListsTheAccountsAliases() throws Exception {
        StandInLogin.loginAs(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        page.findPreference("accountAliases").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Like every sub-page here, the aliases page takes the account page's place in
        // fragment_container.
        AliasSource aliases = (AliasSource) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The add row, then the declared aliases' category, which says there are none.
        waitFor(() -> aliases.getPreferenceScreen().getPreferenceCount() == 2 && aliases.findPreference("addAlias").isEnabled()
                && aliases.getPreferenceScreen().getPreference(1) instanceof PreferenceGroup
                && ((PreferenceGroup) aliases.getPreferenceScreen().getPreference(1)).getPreferenceCount() == 1
                && settings.getString(R.string.account_settings_no_aliases).equals(String.valueOf(((PreferenceGroup) aliases.getPreferenceScreen().getPreference(1)).getPreference(0).getTitle())));
    }

    @Test
    public void theAddAliasRowDeclaresAnAlias() throws Exception {
        // The other account is logged in first so that it exists on the server when its name is
        // declared as an alias.
        StandInLogin.loginAs(server, "bob");
        StandInLogin.loginAs(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        AccountSettingsFragment page = (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        page.findPreference("accountAliases").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AliasSource aliases = (AliasSource) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The add row is waited for until it is enabled before it is tapped.
        waitFor(() -> aliases.findPreference("addAlias").isEnabled());

        aliases.findPreference("addAlias").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.firstInput)).setText("bob");
        // The alias is declared once the positive button is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The declared aliases' category now lists bob.
        waitFor(() -> aliases.getPreferenceScreen().getPreferenceCount() == 2
                && String.valueOf(((PreferenceGroup) aliases.getPreferenceScreen().getPreference(1)).getPreference(0).getTitle()).contains("bob"));
    }

    @Test
    public void theExportRowsWriteTheFollowsAndFollowers() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        Account carol = StandInLogin.loginAs(server, "carol");
        Account alice = StandInLogin.loginAs(server, "alice");
        // The first account follows the second, so its follows export should hold exactly the
        // second account's handle.
        request(server, alice, "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        // The third account follows the first, so the first account's followers export should hold
        // exactly the third account's handle.
        request(server, carol, "POST", "/api/v1/accounts/" + alice.accountId + "/follow", "");
        // The page is opened only after the follows exist, so both exports see them.
        AccountSettingsFragment page = accountPage();
        // Alice follows bob, and carol follows her.
        for (String[] row : new String[][]{{"exportFollows", "bob"}, {"exportFollowers", "carol"}}) {
            // Collects whatever the page writes, so the file's contents can be compared as a
            // string.
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            // The URI is made up and registered with the shadow resolver below, so the page's
            // write lands in the byte stream above.
            Uri picked = Uri.parse("content://test.documents/" + row[0]);
            // This must be done before the click, because the page opens the output stream only
            // after the picker's result comes back.
            shadowOf(page.requireContext().getContentResolver()).registerOutputStream(picked, file);
            page.findPreference(row[0]).performClick();
            // Stands in for the user picking a document: the intent the row started is answered
            // with RESULT_OK and the registered URI.
            shadowOf(page.requireActivity()).receiveResult(shadowOf(page.requireActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
            // For example, with the server at host:8080 the follows export must read
            // "bob@host:8080\n".
            waitFor(() -> file.toString().equals(row[1] + "@" + server.address() + "\n"));
        }
    }

    @Test
    public void theImportRowFollowsTheAccountsOfTheFile() throws Exception {
        StandInLogin.loginAs(server, "bob");
        StandInLogin.loginAs(server, "carol");
        Account alice = StandInLogin.loginAs(server, "alice");
        AccountSettingsFragment page = accountPage();
        Uri picked = Uri.parse("content://test.documents/follows.csv");
        // The CSV begins with the "Account address" header line, followed by one handle per line.
        shadowOf(page.requireContext().getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(("Account address\nbob@" + server.address() + "\ncarol@" + server.address() + "\n").getBytes()));
        page.findPreference("importFollows").performClick();
        // Answers the picker the row started with the URI whose stream was registered above.
        shadowOf(page.requireActivity()).receiveResult(shadowOf(page.requireActivity()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The import asks first.
        waitFor(() -> page.importDialog != null && page.importDialog.isShowing());
        // importDialog is a field on the fragment that this test reads directly. It is polled
        // because it only appears after the file has been read.
        page.importDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both followed names must appear in the following list, in this order.
        waitFor(checked(() -> request(server, alice, "GET", "/api/v1/accounts/" + alice.accountId + "/following", null).matches("(?s).*\"bob\".*\"carol\".*")));
    }

    @Test
    public void theMoveRowMovesTheFollowersOfAnotherAccount() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // The third account follows the second, so the second account has one follower to move.
        request(server, StandInLogin.loginAs(server, "carol"), "POST", "/api/v1/accounts/" + bob.accountId + "/follow", "");
        Account alice = StandInLogin.loginAs(server, "alice");
        // Resets the Snackbars helper before the page is opened.
        Snackbars.reset();
        AccountSettingsFragment page = accountPage();
        page.findPreference("moveFollowers").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.firstInput)).setText("bob");
        // Entering the other account's name and confirming starts the move.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Bob's follower carol now follows alice.
        waitFor(checked(() -> request(server, alice, "GET", "/api/v1/accounts/" + alice.accountId + "/followers", null).contains("\"carol\"")));
        // The page's snackbar text is looked for anywhere in the activity's window.
        waitFor(() -> Screens.shows(page.requireActivity().getWindow().getDecorView(), "Moving the followers of bob to this account"));
    }

    @Test
    public void theDeleteRowDeletesTheAccount() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        StandInLogin.loginAs(server, "alice");
        accountPage().findPreference("deleteAccount").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.firstInput)).setText("alice");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The search runs with the second account's token, because the deleted account's own token
        // would no longer be usable.
        waitFor(checked(() -> request(server, bob, "GET", "/api/v1/accounts/search?q=alice", null).equals("[]")));
    }

    /** The settings' account page, opened from the hub's row. */
    private static AccountSettingsFragment accountPage() {
        // Builds a new PreferencesActivity on each call, so each caller gets its own page.
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        SettingsFragment2 hub = (SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container);
        hub.findPreference("ACCOUNT").performClick();
        return (AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void theMoveAndDeleteDialogsNameTheAccount() throws Exception {
        Account alice = StandInLogin.loginAs(server, "alice");
        AccountSettingsFragment page = accountPage();
        page.findPreference("moveFollowers").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Move the followers of the account you enter below to the account " + alice.getIdentifier() + "?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The first dialog is dismissed and the looper idled, so getLatestDialog returns the
        // delete dialog rather than the move dialog.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        page.findPreference("deleteAccount").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Delete the account alice (" + alice.getIdentifier() + ")? This cannot be undone.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }
}
