/*
 * Drives MainActivity's drawer through helpers. tapProfile invokes the account header's listener
 * as a tap would, logOut clicks the log-out entry and confirms its dialog, restart starts a new
 * process and reads where SplashActivity sends it, and profiles reads the header's account names.
 * Each helper except profiles returns the intent Robolectric recorded instead of launching, and
 * the next step opens it with open. The tests then check AccountManager's active account and its
 * list of accounts.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.widget.AccountHeaderView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import social.ree.chudsky.R;
import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;
import unnamed.SettingsFragment2;

/**
 * The drawer's account header adds a second account through the login screen and switches between
 * the two; the drawer's log-out removes the active account and opens the other one's main screen,
 * and the login screen once none is left. The accounts and their settings outlive the app's process.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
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

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the header's profile with this id as the drawer does; answers the screen it starts. */
    private static Intent tapProfile(MainActivity main, long id) {
        AccountHeaderView header = (AccountHeaderView) main.binding.mainDrawer.getAccountHeader();
        IProfile profile = null;
        // Picks the profile whose identifier matches; the last match wins, and with no match the
        // listener gets null.
        for (IProfile p : header.getProfiles()) if (p.getIdentifier() == id) profile = p;
        // The third argument is true when the tapped profile is already the active one, as the
        // drawer passes it.
        header.getOnAccountHeaderListener().invoke(null, profile, profile == header.getActiveProfile());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aSecondAccountIsAddedFromTheDrawerAndSwitchedBothWays() throws Exception {
        MainActivity main = open(StandInLogin.login(server, "alice"));
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        long alice = accounts.activeAccount.id;

        // The header entry with identifier -13 is expected to start LoginActivity, which the next
        // line checks.
        Intent add = tapProfile(main, -13L);
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        // bob logs in through that login screen and becomes the active account.
        Intent bobMain = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class, add).setup(), server.address(), "bob");
        long bob = accounts.activeAccount.id;
        assertEquals("bob", accounts.activeAccount.username);

        // Tapping alice in bob's drawer makes alice active and starts a new MainActivity.
        Intent next = tapProfile(open(bobMain), alice);
        assertEquals(alice, accounts.activeAccount.id);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        tapProfile(open(next), bob);
        assertEquals(bob, accounts.activeAccount.id);
        // Switching in either direction neither adds nor removes accounts.
        assertEquals(2, accounts.getAccounts().size());
    }

    @Test
    public void loggingOutOpensTheOtherAccountThenTheLoginScreen() throws Exception {
        StandInLogin.login(server, "alice");
        Intent bobMain = StandInLogin.login(server, "bob");
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);

        // bob was logged in last and is active. Logging him out leaves alice, whose main screen
        // opens.
        Intent next = logOut(open(bobMain));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alice", accounts.activeAccount.username);
        assertEquals(1, accounts.getAccounts().size());

        // The second log-out leaves no account, so the login screen opens and activeAccount is
        // null.
        next = logOut(open(next));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(accounts.activeAccount);
        assertTrue(accounts.getAccounts().isEmpty());
    }

    @Test
    public void theStoredAccountsOpenInANewProcess() throws Exception {
        // bob logs in before alice, so the header lists bob then alice and alice is the active
        // account.
        StandInLogin.login(server, "bob");
        MainActivity main = open(StandInLogin.login(server, "alice"));
        // Opens the notifications page from the settings hub and clicks notificationsMentioned;
        // after restart that setting must read false.
        PreferencesActivity settings = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
        ((SettingsFragment2) settings.getSupportFragmentManager().findFragmentById(R.id.hub_container)).findPreference("NOTIFICATIONS").performClick();
        ((PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).findPreference("notificationsMentioned").performClick();

        // After a new process, every assertion below reads only what was stored.
        Intent next = restart();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = open(next);
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        assertEquals(List.of("bob", "alice"), profiles(main));
        assertEquals("alice", accounts.activeAccount.username);
        assertFalse(accounts.activeAccount.notificationsMentioned);

        // Switches to the first stored account, bob, and logs him out; after a restart the header
        // must list only alice.
        logOut(open(tapProfile(main, accounts.getAccounts().get(0).id)));
        main = open(restart());
        assertEquals(List.of("alice"), profiles(main));
        logOut(main);
        assertEquals(LoginActivity.class.getName(), restart().getComponent().getClassName());
    }

    /** An account logged in after a log-out and a new process takes an id that no account had. */
    @Test
    public void anAccountAfterALogOutAndANewProcessTakesANewId() throws Exception {
        StandInLogin.login(server, "alice");
        Intent bobMain = StandInLogin.login(server, "bob");
        long bob = KoinJavaComponent.<AccountManager>get(AccountManager.class).activeAccount.id;
        logOut(open(bobMain));

        // A new process between the log-out and the next login, so the new id can't come from
        // in-memory state.
        StartApp.newProcess();
        assertNotEquals(bob, StandInLogin.loginAs(server, "carol").id);
    }

    /** A new process of the app over the same app data: the screen its launcher opens. */
    private static Intent restart() {
        StartApp.newProcess();
        return shadowOf(Robolectric.buildActivity(SplashActivity.class).setup().get()).getNextStartedActivity();
    }

    /** The names of the accounts in the drawer's header. */
    private static List<String> profiles(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (IProfile p : ((AccountHeaderView) main.binding.mainDrawer.getAccountHeader()).getProfiles()) {
            // Only entries with a positive identifier are accounts; the -13 entry tapProfile uses
            // above is skipped.
            if (p.getIdentifier() > 0) names.add(p.getName().getText(main).toString());
        }
        return names;
    }

    /** Taps the drawer's log-out entry and confirms: the screen the main screen starts. */
    private static Intent logOut(MainActivity main) {
        RecyclerView list = main.binding.mainDrawer.getRecyclerView();
        // findViewHolderForAdapterPosition returns null for positions not yet laid out, so the
        // list is laid out first.
        Screens.layout(list);
        // getPosition maps the drawer item with identifier 14 to its adapter position.
        list.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(14L)).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The log-out runs after the confirm click, so the looper is idled before isFinishing and
        // the started intent are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }
}
