/*
 * Checks that the aliases page adds two aliases through its input dialog and then removes one from
 * its row. The add button's enabled state is checked after every typed character, and the server's
 * alias list is read through Screens.request after each change. Cancelling the remove dialog must
 * leave the alias in place, and confirming it must take the alias off both the server and the
 * page. removeDialog() and titles() read the page's rows, and the page's declared aliases sit in
 * the group at preference index 1.
 */
package com.fenbevex.tusky.components.preference;

import static com.fenbevex.tusky.Screens.checked;
import static com.fenbevex.tusky.Screens.request;
import static com.fenbevex.tusky.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroup;
import androidx.startup.InitializationProvider;

import com.fenbevex.tusky.StandInLogin;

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
import unnamed.AliasSource;
import unnamed.SettingsFragment2;

/** On Mitra the aliases page declares the handles typed in its dialog and removes one from its row, asking first. */
@RunWith(RobolectricTestRunner.class)
public class AliasRemoveTest {
    /**
     * The server is started fresh for each test in setUp and stopped in tearDown.
     */
    private MastodonStandIn server;

    @Before
    public void setUp() throws Exception {
        // Creates the androidx.startup provider under this authority, so its initializers run here
        // as they do in the other settings tests.
        Robolectric.setupContentProvider(InitializationProvider.class, "social.ree.chudsky.androidx-startup");
        server = MastodonStandIn.start(0, "mitra");
    }

    @After
    public void tearDown() {
        server.stop();
        com.fenbevex.tusky.Snackbars.settle();
    }

    @Test
    public void anAliasRowRemovesItsAliasOnceConfirmed() throws Exception {
        Account bob = StandInLogin.loginAs(server, "bob");
        // The third account is only logged in so that it exists on the server and can be declared
        // as an alias.
        StandInLogin.loginAs(server, "carol");
        Account alice = StandInLogin.loginAs(server, "alice");
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("ACCOUNT").performClick();
        ((AccountSettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).findPreference("accountAliases").performClick();
        // Idles the looper so the aliases page that the row opened is in fragment_container before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AliasSource page = (AliasSource) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The server's full alias list for the logged-in account, read after each change to check
        // the page against the server.
        String all = "/api/v1/accounts/" + alice.accountId + "/aliases/all";

        for (String name : new String[]{"bob", "carol"}) {
            // The row opens no second dialog while the last one is still closing.
            waitFor(() -> page.findPreference("addAlias").isEnabled() && page.getParentFragmentManager().findFragmentByTag("AccountSettingsInputDialog") == null);
            page.findPreference("addAlias").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            EditText handle = dialog.findViewById(R.id.firstInput);
            // The positive button starts disabled while the field is empty.
            assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            // Characters are appended one at a time, so the button's state is checked after every
            // keystroke.
            for (char c : (name + "@" + server.address()).toCharArray()) {
                handle.append(String.valueOf(c));
                // Add waits for a whole handle, user@host.
                assertEquals(handle.length() > name.length() + 1, dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            }
            // The full handle has been typed, so the button is enabled and the click submits it.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Rows show the alias with a leading "@", so the added name appears as "@" + name.
            waitFor(() -> titles(page).contains("@" + name));
        }
        // Both names must be on the server, in the order they were added.
        waitFor(checked(() -> request(server, alice, "GET", all, null).matches("(?s).*\"bob\".*\"carol\".*")));

        // Cancel keeps the alias: no job starts and the server still has it.
        removeDialog(page, bob).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An enabled add row is what the test reads here as "no job started".
        assertTrue(page.findPreference("addAlias").isEnabled());
        assertTrue(request(server, alice, "GET", all, null).contains("\"bob\""));
        // Remove takes it off the server and the page.
        removeDialog(page, bob).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the other alias is left, with titles() giving "[@carol]".
        waitFor(() -> titles(page).equals("[@carol]"));
        // The (?s) flag lets "." match newlines. The lookahead at the start rejects any body that
        // contains "bob" in quotes, and the rest requires "carol" in quotes.
        waitFor(checked(() -> request(server, alice, "GET", all, null).matches("(?s)(?!.*\"bob\").*\"carol\".*")));
    }

    /** The dialog that a tap on the alias row of the account opens. */
    private static AlertDialog removeDialog(AliasSource page, Account account) {
        // Each alias row's key is "alias" followed by the aliased account's accountId.
        page.findPreference("alias" + account.accountId).performClick();
        // The dialog is shown on a later looper task, so the looper is idled before
        // getLatestDialog() is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The declared aliases' rows' titles. */
    private static String titles(AliasSource page) {
        // Returns "" while the page has not yet built the declared-aliases group, so a waitFor
        // comparing against a title simply keeps polling.
        if (page.getPreferenceScreen().getPreferenceCount() < 2 || !(page.getPreferenceScreen().getPreference(1) instanceof PreferenceGroup)) return "";
        PreferenceGroup declared = (PreferenceGroup) page.getPreferenceScreen().getPreference(1);
        StringBuilder out = new StringBuilder("[");
        // Joins the titles with ", " inside brackets. For example, rows titled "@bob" and "@carol"
        // give "[@bob, @carol]".
        for (int i = 0; i < declared.getPreferenceCount(); i++) out.append(i > 0 ? ", " : "").append(declared.getPreference(i).getTitle());
        return out.append("]").toString();
    }
}
