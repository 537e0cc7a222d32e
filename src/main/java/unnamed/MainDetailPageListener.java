/*
 * Reacts to tab changes in MainDetailFragment's tab bar and skips every callback while the
 * fragment's tabSelectionInProgress flag is set. Selecting a tab updates the fragment's profile
 * and thread flags and refreshes its detail panes; when the host is MainActivity, it also syncs
 * the nav controller's compact pane, notification state and back handling. Reselecting the first
 * tab reloads the reselection preference into the notifications fragment.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.fragment.MainDetailFragment;

public final class MainDetailPageListener implements TabLayout.OnTabSelectedListener {
    public final MainDetailFragment fragment;

    public MainDetailPageListener(MainDetailFragment mainDetailFragment) {
        this.fragment = mainDetailFragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
        // Nothing to do
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {
        MainDetailFragment mainDetailFragment = this.fragment;
        // Only reselecting tab 0 re-applies the tab reselection setting, and only when the host is
        // MainActivity.
        if (!mainDetailFragment.tabSelectionInProgress && tabItem.getPosition() == 0) {
            MainActivity mainActivity = null;
            Object host = mainDetailFragment.getHostActivity();
            if (host instanceof MainActivity) {
                mainActivity = (MainActivity) host;
            }
            if (mainActivity != null) {
                SharedPreferences preferences = mainActivity.getAppPreferences();
                TabReselection setting = MediaCodecFactory.loadTabReselection(preferences);
                MainNavController navController = mainActivity.getNavController();
                ActionSink notificationsFragment = navController.getNotificationsFragment();
                if (notificationsFragment != null) {
                    notificationsFragment.applySetting(setting);
                }
                // Markers are refreshed even when no notifications fragment exists.
                navController.updateNotificationsMarkers();
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        MainDetailFragment mainDetailFragment = this.fragment;
        if (!mainDetailFragment.tabSelectionInProgress) {
            int position = tabItem.getPosition();
            // Entering the thread tab while thread was not already selected remembers whether the
            // profile tab was showing, so a later empty thread can return to it.
            if (position == 1 && !mainDetailFragment.threadSelected) {
                mainDetailFragment.emptyThreadReturnProfile = mainDetailFragment.profileSelected;
            }
            // Positions map to flags: 2 sets profileSelected, 1 sets threadSelected, and 0 clears
            // both.
            mainDetailFragment.profileSelected = position == 2;
            mainDetailFragment.threadSelected = position == 1;
            mainDetailFragment.threadReturnProfile = false;
            mainDetailFragment.updateDetailPanes();
            MainActivity mainActivity = null;
            Object host = this.fragment.getHostActivity();
            if (host instanceof MainActivity) {
                mainActivity = (MainActivity) host;
            }
            if (mainActivity != null) {
                boolean hasDetailSelection = this.fragment.hasDetailSelection();
                MainNavController navController = mainActivity.getNavController();
                // The compact detail pane is shown only while this fragment reports a detail
                // selection.
                navController.binding.mainPane.setCompactDetailVisible(hasDetailSelection);
                MainDetailFragment detailFragment = navController.getDetailFragment();
                // Notifications become selected when the detail fragment has no selection, or when
                // it shows an empty thread that either does not return to a profile or has no
                // profile fragment; this step never sets the flag back to false.
                if (!detailFragment.hasDetailSelection() || (detailFragment.isEmptyThreadShown() && (!detailFragment.emptyThreadReturnProfile || detailFragment.getProfileFragment() == null))) {
                    navController.notificationsSelected = true;
                }
                // The account's system notifications are cleared only when the detail pane is hidden.
                if (!hasDetailSelection) {
                    LogoutHelper.clearNotifications(navController.activity, (AccountManager) navController.activity.accountModel.getValue());
                }
                navController.updateNotificationsFragment();
                // The back callback is enabled only while the detail pane is visible, checked
                // after the notification updates above.
                navController.backCallback.setEnabled(navController.isDetailVisible());
            }
        }
    }
}
