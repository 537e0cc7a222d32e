/*
 * Robolectric tests build MainActivity over accounts saved into the Koin-provided AccountManager.
 * They then check which account is active, which tabs, title, badges and dialogs show, and which
 * activity is started next. Each test saves its accounts before building the activity, so the
 * screen sees them from its first setup. Main-looper idles between actions let posted work run
 * before a result is read.
 */
package com.fenbevex.tusky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.fragment.MainDetailFragment;
import com.fenbevex.tusky.components.search.SearchActivity;

import unnamed.Account;
import unnamed.AccountManager;
import social.ree.chudsky.R;
import unnamed.MainBinding;
import unnamed.TabData;
import unnamed.TextResourceFunction;
import unnamed.fz2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** A snackbar an earlier test left showing would be dismissed on this test's start (Snackbars). */
    @Before
    public void freshSnackbars() throws ReflectiveOperationException {
        Snackbars.reset();
    }

    /**
     * The username is passed for both name arguments. Tests later read isActive on the returned
     * object, so they rely on the manager changing this same instance when another account becomes
     * active.
     */
    private static Account store(String username, boolean active) {
        Account account = new Account("example.org", "token", username, username);
        account.isActive = active;
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        return account;
    }

    @Test
    public void accountIdExtraMakesThatAccountActive() {
        // Alice starts active and bob inactive, while the extra below names bob, so a correct
        // result needs the activity to switch accounts during setup.
        Account first = store("alice", true);
        Account second = store("bob", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("account_id", second.id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        assertEquals(second.id, accounts.activeAccount.id);
        // The earlier active account's own flag is cleared, not just replaced as activeAccount.
        assertFalse(first.isActive);
        // The title is the current tab's (MainNavController).
        assertEquals("Home", main.getTitle().toString());

        // The toolbar's search action opens the search screen.
        shadowOf(Looper.getMainLooper()).idle();
        // performIdentifierAction returns true only when an item with that id exists and is shown,
        // so this also proves the menu is in place after the idle above.
        assertTrue(main.binding.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0));
        // getNextStartedActivity pops the next intent Robolectric recorded for this activity, so
        // each such check consumes one started screen.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAccountSwitchesAndReopensMain() {
        store("alice", true);
        Account second = store("bob", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectAccount(second.id);
        assertTrue(second.isActive);
        // Finishing is the only sign checked that the main screen is reopened for the new account.
        assertTrue(main.isFinishing());
    }

    /** The drawer's log-out, confirmed, removes the account, ends the screen's session and opens the next account's main screen. */
    @Test
    public void logoutFromDrawerOpensTheNextAccountsMain() {
        Account first = store("alice", true);
        Account second = store("bob", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's RecyclerView has no size under Robolectric until it is measured and laid
        // out by hand. Without this, findViewHolderForAdapterPosition returns null.
        RecyclerView drawer = main.binding.mainDrawer.getRecyclerView();
        drawer.measure(0, 0);
        // A 4000-pixel height keeps the target row within the laid-out area, so its view holder
        // exists.
        drawer.layout(0, 0, 1080, 4000);
        // getPosition maps the drawer item identifier to its adapter position, which shifts with
        // the header and the other entries.
        drawer.findViewHolderForAdapterPosition(main.binding.mainDrawer.getAdapter().getPosition(14L)).itemView.performClick();
        // The confirmation dialog is shown only after this idle, and getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Work posted by the positive button runs here, before the account and session checks.
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager accounts = KoinJavaComponent.get(AccountManager.class);
        assertNull(accounts.getAccountById(first.id));
        assertEquals(second.id, accounts.activeAccount.id);
        // The session ends along with the account removal. The screen must not stay live for the
        // removed account.
        assertFalse(main.getSessionState().isActive());
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheAccountsTabsAndOpensDrawerFromToolbarAndItsEntries() {
        Account account = new Account("example.org", "token", "alice", "alice");
        account.isActive = true;
        // Tabs appear in the order they are added to tabPreferences, so Home is position 0 and
        // Notifications is position 1.
        account.tabPreferences.add(new TabData("Home", R.string.title_home, R.drawable.ic_home_24dp,
                (fz2) arguments -> new Fragment(), new ArrayList(), new TextResourceFunction(R.string.title_home, (byte) 2), null));
        account.tabPreferences.add(new TabData("Notifications", R.string.title_notifications, R.drawable.ic_notifications_24dp,
                (fz2) arguments -> new Fragment(), new ArrayList(), new TextResourceFunction(R.string.title_notifications, (byte) 2), null));
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainBinding binding = main.binding;
        // One tab is made per TabData entry, two here.
        assertEquals(2, binding.topTabLayout.getTabCount());
        // The content description comes from the tab's name, not from its icon.
        assertEquals("Notifications", binding.topTabLayout.getTabAt(1).getContentDescription().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainDetailContainer) instanceof MainDetailFragment);
        assertEquals("Home", binding.toolbar.getTitle().toString());
        // The toolbar's title follows the tab the user picks.
        binding.topTabLayout.getTabAt(1).select();
        // The selection's follow-up runs during this idle. Without it the title would still read
        // Home.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Notifications", binding.toolbar.getTitle().toString());
        // The click hits every ImageButton child of the toolbar. The navigation button is one of
        // them, and it is the one that opens the drawer.
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            if (binding.toolbar.getChildAt(i) instanceof ImageButton) {
                binding.toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides open as the screen redraws.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty steps of 16 ms advance the clock by about 960 ms. Calling computeScroll each
            // step drives the drawer's settle animation, which does not advance on its own in this
            // environment.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            binding.root.computeScroll();
        }
        assertTrue(binding.root.isDrawerOpen(GravityCompat.START));

        // The drawer's settings entry (below the account header) opens the settings screen.
        int settings = binding.mainDrawer.getAdapter().getPosition(4L);
        // The drawer list is laid out again because the earlier clicks and drawer movement may
        // have left it needing layout.
        binding.mainDrawer.getRecyclerView().measure(0, 0);
        binding.mainDrawer.getRecyclerView().layout(0, 0, 1080, 4000);
        // The settings click starts PreferencesActivity directly, with no dialog or idle in
        // between.
        binding.mainDrawer.getRecyclerView().findViewHolderForAdapterPosition(settings).itemView.performClick();
        assertEquals(PreferencesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The compose button opens the compose screen (ClickHandler kind 0).
        binding.fab.performClick();
        assertEquals(ComposeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Notifications tab shows the account's unread count on its badge, read out as unread notifications, and loses it at zero (CoroutineUtils.kt's setUnreadBadgeCount). */
    @Test
    public void notificationsTabBadgeShowsUnreadCount() {
        Account account = new Account("example.org", "token", "alice", "alice");
        account.isActive = true;
        account.tabPreferences.add(new TabData("Home", R.string.title_home, R.drawable.ic_home_24dp,
                (fz2) arguments -> new Fragment(), new ArrayList(), new TextResourceFunction(R.string.title_home, (byte) 2), null));
        account.tabPreferences.add(new TabData("Notifications", R.string.title_notifications, R.drawable.ic_notifications_24dp,
                (fz2) arguments -> new Fragment(), new ArrayList(), new TextResourceFunction(R.string.title_notifications, (byte) 2), null));
        KoinJavaComponent.<AccountManager>get(AccountManager.class).saveAccount(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout.Tab notifications = main.binding.topTabLayout.getTabAt(1);
        // With no unread count stored yet, the Notifications tab has no badge.
        assertNull(notifications.getBadge());

        // The count is keyed by account id, so only the active account's entry affects these tabs.
        main.navController.viewModel.unreadCounts.put(account.id, 120);
        // updateTabBadges is called directly because writing into the map does not by itself
        // refresh the tabs.
        main.navController.updateTabBadges();
        BadgeDrawable badge = notifications.getBadge();
        // The badge keeps the full 120 while its maximum is 99. With 120 above the maximum, the
        // badge is read out with the overflow string rather than the number.
        assertEquals(120, badge.getNumber());
        assertEquals(99, badge.getMaxNumber());
        assertEquals(main.getString(R.string.unread_notifications_overflow), badge.getContentDescription().toString());
        // Only the Notifications tab gets a badge. Home stays without one even with a count
        // present.
        assertNull(main.binding.topTabLayout.getTabAt(0).getBadge());

        main.navController.viewModel.unreadCounts.put(account.id, 0);
        main.navController.updateTabBadges();
        // A count of zero removes the badge entirely rather than showing 0.
        assertNull(notifications.getBadge());
    }

    /** The main screen offers the app-update consent once; closed without opening the permission, the notification permission is asked for. */
    @Test
    public void appUpdateConsentThenNotificationPermission() {
        store("alice", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the consent DialogFragment's transaction commit, so findFragmentByTag can
        // see it.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment consent = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("appUpdateConsent");
        // The null check comes first so a missing fragment fails the assertion instead of
        // throwing.
        assertTrue(consent != null && consent.getDialog().isShowing());
        // No permission is requested while the consent dialog is open. The request has to wait
        // until the dialog closes.
        assertNull(shadowOf(main).getLastRequestedPermission());

        // Skip closes it.
        ((androidx.appcompat.app.AlertDialog) consent.getDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Skip, POST_NOTIFICATIONS is the first permission in the request.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The consent fragment is removed after Skip, so it is not shown again on this screen.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("appUpdateConsent"));
    }
}
