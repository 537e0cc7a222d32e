package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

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

import social.ree.chudsky.stubs.server.MastodonStandIn;
import unnamed.AccountManager;

/**
 * The drawer's account header adds a second account through the login screen and switches between
 * the two; the drawer's log-out removes the active account and opens the other one's main screen,
 * and the login screen once none is left.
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
    }

    private static MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps the header's profile with this id as the drawer does; answers the screen it starts. */
    private static Intent tapProfile(MainActivity main, long id) {
        AccountHeaderView header = (AccountHeaderView) main.binding.mainDrawer.getAccountHeader();
        IProfile profile = null;
        for (IProfile p : header.getProfiles()) if (p.getIdentifier() == id) profile = p;
        header.getOnAccountHeaderListener().invoke(null, profile, profile == header.getActiveProfile());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aSecondAccountIsAddedFromTheDrawerAndSwitchedBothWays() throws Exception {
        MainActivity main = open(StandInLogin.login(server, "alice"));
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        long alice = accounts.activeAccount.id;

        Intent add = tapProfile(main, -13L);
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        Intent bobMain = StandInLogin.login(Robolectric.buildActivity(LoginActivity.class, add).setup(), server.address(), "bob");
        long bob = accounts.activeAccount.id;
        assertEquals("bob", accounts.activeAccount.username);

        Intent next = tapProfile(open(bobMain), alice);
        assertEquals(alice, accounts.activeAccount.id);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        tapProfile(open(next), bob);
        assertEquals(bob, accounts.activeAccount.id);
        assertEquals(2, accounts.getAccounts().size());
    }

    @Test
    public void loggingOutOpensTheOtherAccountThenTheLoginScreen() throws Exception {
        StandInLogin.login(server, "alice");
        Intent bobMain = StandInLogin.login(server, "bob");
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);

        Intent next = logOut(open(bobMain));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("alice", accounts.activeAccount.username);
        assertEquals(1, accounts.getAccounts().size());

        next = logOut(open(next));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(accounts.activeAccount);
        assertTrue(accounts.getAccounts().isEmpty());
    }

    /** Taps the drawer's log-out entry and confirms: the screen the main screen starts. */
    private static Intent logOut(MainActivity main) {
        RecyclerView list = main.binding.mainDrawer.getRecyclerView();
        Screens.layout(list);
        list.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(14L)).itemView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }
}
