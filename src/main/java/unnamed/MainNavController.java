/*
 * Keeps the main screen's tab pager, tab strip, notifications pane and detail fragment consistent
 * across compact and wide layouts. setUp places the strip at top or bottom, loads the account's
 * tabs into a new adapter and calls updateLayout. updateLayout picks the pages the pager shows,
 * dropping Notifications when wide, restores the page, caps lifecycles, and then calls
 * updateNotificationsFragment and updateTabs, which refreshes badges. suppressUpdates blocks
 * nested work while the adapter or page changes. deferredUpdate marks work skipped after the
 * fragment manager saved state. tabs, restoredPosition and notificationsTabIndex are shared by
 * these methods.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.fragment.MainDetailFragment;
import com.fenbevex.tusky.view.MainPaneLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Triple;

import social.ree.chudsky.R;

public final class MainNavController {
    public final ThemedBaseActivity activity;
    public final SharedPreferences preferences;
    public final NotificationViewModel viewModel;
    public final MainBinding binding;
    public MainPagerAdapter currentAdapter;
    /**
     * Index into the full tab list, not a pager position; setUp clamps it into range and
     * updateLayout maps it through visiblePositions before moving the pager.
     */
    public int restoredPosition;
    /**
     * Set by updateLayout when the wide layout starts on the Notifications tab; a later compact
     * layout then moves restoredPosition back to that tab.
     */
    public boolean notificationsSelected;
    /**
     * slideMode from the previous updateLayout run, so the compact branch can tell that it follows
     * a wide layout.
     */
    public boolean wasDetailShowing;
    /**
     * Set when an update was skipped because the fragment manager had already saved state;
     * updateLayout clears it once it runs through.
     */
    public boolean deferredUpdate;
    /**
     * True while the adapter or current page is being replaced, so updateLayout and
     * updateNotificationsFragment return at once if reached during the swap.
     */
    public boolean suppressUpdates;
    /**
     * Whether notifications had focus on the previous updateNotificationsFragment run, so markers
     * refresh only when focus arrives.
     */
    public boolean notificationsWereVisible;
    /**
     * Given to the detail fragment's attachContentView in the compact layout; the wide layout
     * passes null instead.
     */
    public ViewGroup paneView;
    /**
     * Its enabled state is recomputed from isDetailVisible at every exit of updateLayout.
     */
    public final ViewTransition backCallback;
    public List tabs;
    /**
     * In setUp, replaced by the first tab that is not Notifications when it points at
     * Notifications, or -1 if every tab is; updateLayout uses it as the page to show when the wide
     * layout moves notifications into their own pane.
     */
    public int notificationsTabIndex;
    public final ToolbarTitleUpdater tabController;

    public MainNavController(ThemedBaseActivity activity, MainBinding binding,
                             SharedPreferences preferences, NotificationViewModel viewModel) {
        this.activity = activity;
        this.binding = binding;
        this.preferences = preferences;
        this.viewModel = viewModel;
        this.tabController = new ToolbarTitleUpdater(activity, binding);
        this.tabs = EmptyLists.INSTANCE;
        this.backCallback = new ViewTransition(this, (byte) 1);
    }

    /**
     * Steps the detail pane back one level, then relayouts. A profile pops its own back stack or,
     * once that is empty, closes and reopens its thread if profileReturnThread is set and the
     * thread is not gone. A thread opened from a profile goes back to that profile. A thread in
     * the wide layout, or one flagged returnToNotifications, clears every selection. Anything else
     * just hides the compact overlay.
     */
    public final void updateDetailPane() {
        MainDetailFragment detailFragment = getDetailFragment();
        if (detailFragment.profileSelected) {
            FragmentManager detailFm = detailFragment.getChildFragmentManager();
            if (detailFm.getBackStackEntryCount() > 0) {
                detailFragment.getChildFragmentManager().popBackStack();
            } else {
                detailFragment.profileSelected = false;
                detailFragment.threadSelected = detailFragment.profileReturnThread
                        && !detailFragment.threadGone;
            }
            detailFragment.selectCurrentTab();
            detailFragment.updateDetailPanes();
            // The overlay stays open only while some selection remains, e.g. it closes after a
            // profile is left with no thread to return to.
            binding.mainPane.setCompactDetailVisible(getDetailFragment().hasDetailSelection());
        } else if (detailFragment.threadReturnProfile) {
            detailFragment.threadReturnProfile = false;
            detailFragment.profileSelected = true;
            detailFragment.threadSelected = false;
            detailFragment.selectCurrentTab();
            detailFragment.updateDetailPanes();
            binding.mainPane.setCompactDetailVisible(getDetailFragment().hasDetailSelection());
        } else if (getDetailFragment().threadSelected && (binding.mainPane.isWide
                || getDetailFragment().returnToNotifications)) {
            MainDetailFragment df = getDetailFragment();
            df.threadSelected = false;
            df.profileSelected = false;
            df.threadReturnProfile = false;
            df.selectCurrentTab();
            df.updateDetailPanes();
            MainPaneLayout pane = binding.mainPane;
            // With returnToNotifications in the compact layout the overlay is left as it is; only
            // the wide layout forces it hidden.
            if (pane.isWide) {
                pane.setCompactDetailVisible(false);
            }
        } else {
            binding.mainPane.setCompactDetailVisible(false);
        }
        // Runs on every branch so the pager, tabs and back callback follow the new selection.
        updateLayout();
    }

    public final boolean isDetailVisible() {
        // This result also drives backCallback's enabled state.
        return binding.mainPane.getCompactDetailVisible()
                || (binding.mainPane.isWide && getDetailFragment().hasDetailSelection());
    }

    public final MainDetailFragment getDetailFragment() {
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.mainDetailContainer);
        // getClass() throws NullPointerException when the container holds no fragment, and the
        // cast fails if it holds another type.
        f.getClass();
        return (MainDetailFragment) f;
    }

    public final MainPagerAdapter getMainAdapter() {
        RecyclerView.Adapter adapter = binding.viewPager.getAdapter();
        return adapter instanceof MainPagerAdapter ? (MainPagerAdapter) adapter : null;
    }

    public final ActionSink getNotificationsFragment() {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("mainNotifications");
        return f instanceof ActionSink ? (ActionSink) f : null;
    }

    /**
     * Unlike getDetailFragment this never throws: it gives null when neither the wide pane nor the
     * compact overlay is showing, or when the container holds no detail fragment.
     */
    public final MainDetailFragment getVisibleDetailFragment() {
        MainPaneLayout pane = binding.mainPane;
        if (!pane.isWide && !pane.getCompactDetailVisible()) {
            return null;
        }
        Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.mainDetailContainer);
        return f instanceof MainDetailFragment ? (MainDetailFragment) f : null;
    }

    public final void updateTabs() {
        // Rebuilds the strip only when needed, then refreshes title and badges. The triple of
        // strip, adapter and tab list is compared with the one stored at the last rebuild; even
        // when they match, a rebuild happens if the strip's tab count differs, e.g. 4 tabs on the
        // strip against 5 in the list.
        ToolbarTitleUpdater tc = tabController;
        TabLayout tl = (TabLayout) tc.tabLayout;
        if (tl != null) {
            if (tl != null) {
                RecyclerView.Adapter pa = ((MainBinding) tc.binding).viewPager.getAdapter();
                MainPagerAdapter mainAdapter = pa instanceof MainPagerAdapter ? (MainPagerAdapter) pa : null;
                List tabs = mainAdapter != null ? mainAdapter.getTabs() : null;
                if (tabs == null) {
                    // No adapter yet: treated as zero tabs, which empties the strip on a rebuild.
                    tabs = EmptyLists.INSTANCE;
                }
                TabLayout activeTabLayout = (TabLayout) tc.tabLayout;
                if (activeTabLayout == null) {
                    DrawerUtils.throwUninitialized("activeTabLayout");
                    throw null;
                }
                Triple triple =
                        new Triple(activeTabLayout, mainAdapter, tabs);
                boolean updateLayout = true;
                if (triple.equals((Triple) tc.titleProvider)) {
                    TabLayout currentTabLayout = (TabLayout) tc.tabLayout;
                    if (currentTabLayout == null) {
                        DrawerUtils.throwUninitialized("activeTabLayout");
                        throw null;
                    }
                    updateLayout = currentTabLayout.getTabCount() != tabs.size();
                }
                if (updateLayout) {
                    tc.titleProvider = triple;
                    tc.updating = true;
                    TabLayout tabLayout = (TabLayout) tc.tabLayout;
                    if (tabLayout == null) {
                        DrawerUtils.throwUninitialized("activeTabLayout");
                        throw null;
                    }
                    tabLayout.removeAllTabs();
                    int i = 0;

                    for (Iterator iter = tabs.iterator(); iter.hasNext(); ++i) {
                        TabData tab = (TabData) iter.next();
                        TabLayout tabLayout1 = (TabLayout) tc.tabLayout;
                        if (tabLayout1 == null) {
                            DrawerUtils.throwUninitialized("activeTabLayout");
                            throw null;
                        }

                        TabLayout.Tab tab1 = tabLayout1.newTab();
                        tab1.setIcon(tab.icon);
                        tab1.setContentDescription((CharSequence) tab.title.invoke((Activity) tc.activity));
                        // The tag is the tab's position in the adapter's list, e.g. 2 for the
                        // third tab.
                        tab1.setTag(i);
                        // false keeps each new tab from being selected as it is added.
                        tabLayout1.addTab(tab1, false);
                    }

                    tc.updating = false;
                }

                // Runs whether or not a rebuild happened.
                tc.updateTitle();
            }

            this.updateTabBadges();
        }
    }

    public final void updateNotificationsMarkers() {
        // Applies known notification ids to the notifications list only when the active account
        // has unread notifications and the notifications fragment exists with its view bound.
        Account account = ((AccountManager) activity.accountModel.getValue()).activeAccount;
        if (account != null && viewModel.getUnreadCount(account) > 0) {
            ActionSink notificationsFragment = getNotificationsFragment();
            if (notificationsFragment != null) {
                NotificationViewModel viewModel = this.viewModel;
                viewModel.getClass();
                Long knownForAccount = viewModel.knownIdsAccountId;
                // Ids cached for another account are not used: a mismatch, or no cached account,
                // yields an empty set.
                Set knownIds = knownForAccount != null && knownForAccount == account.id
                        ? viewModel.knownIds : EmptySets.INSTANCE;
                knownIds.getClass();
                if (notificationsFragment.binding != null) {
                    notificationsFragment.getListAdapter().setKnownIds(knownIds);
                }
            }
        }

    }

    /**
     * tag is a pager position. The Notifications tab is refreshed through the notifications
     * fragment and its markers. Any other page is mapped through visiblePositions to its tab
     * index, e.g. position 1 with visiblePositions [0, 2, 3] gives index 2, and the fragment
     * tagged "f2" is refreshed.
     */
    public final void refreshPage(int tag, TabReselection refreshable) {
        MainPagerAdapter mainAdapter = getMainAdapter();
        if (mainAdapter != null) {
            List tabs = mainAdapter.getTabs();
            TabData tab = (TabData) CollectionUtils.getOrNull(tag, tabs);
            if (DrawerUtils.equalsNullSafe(tab != null ? tab.id : null, "Notifications")) {
                refreshable.getClass();
                ActionSink fragment = this.getNotificationsFragment();
                if (fragment != null) {
                    fragment.refresh(refreshable);
                }

                updateNotificationsMarkers();
            } else {
                FragmentManager fragmentManager = mainAdapter.activity.getSupportFragmentManager();
                List itemIds = mainAdapter.visiblePositions;
                Integer itemId = (Integer) CollectionUtils.getOrNull(tag, itemIds);
                // A null lookup falls back to tab index 0.
                tag = itemId != null ? itemId : 0;
                // "f" plus the item id is the tag form ViewPager2's FragmentStateAdapter gives its
                // fragments.
                Fragment f = fragmentManager.findFragmentByTag("f" + (long) tag);
                Refreshable fragment = f instanceof Refreshable ? (Refreshable) f : null;
                if (fragment != null) {
                    fragment.refresh(refreshable);
                }
            }
        }
    }

    /**
     * Builds the main navigation from scratch: picks the strip, installs the tab listener, loads
     * the account's tabs into a new adapter and restores the page. With removeCurrent it also
     * clears any detail selection and, in the compact layout, jumps to the Notifications tab.
     */
    public final void setUp(boolean removeCurrent) {
        final ToolbarTitleUpdater tabController = this.tabController;
        boolean isBottom = DrawerUtils.equalsNullSafe(
                this.preferences.getString("mainNavPosition", "top"), "bottom");
        final SelectionHandler selectionHandler = new SelectionHandler(this, (byte) 0);
        final SelectionHandler selectionHandler2 = new SelectionHandler(this, (byte) 1);
        Context ctx = (Activity) tabController.activity;
        MainBinding viewBinding = (MainBinding) tabController.binding;
        TabLayout oldLayout = (TabLayout) tabController.tabLayout;
        // The listener is detached from the previous strip so a strip that is no longer used stops
        // reporting selections.
        if (oldLayout != null) {
            ConditionalIntegerListener listenerToRemove = (ConditionalIntegerListener)
                    tabController.callback;
            if (listenerToRemove != null) {
                if (oldLayout == null) {
                    DrawerUtils.throwUninitialized("activeTabLayout");
                    throw null;
                }
                oldLayout.removeOnTabSelectedListener(listenerToRemove);
            }
        }

        ViewGroup.LayoutParams viewlp = viewBinding.toolbar.getLayoutParams();
        viewlp.getClass();
        ((AppBarLayout.LayoutParams) viewlp).setScrollFlags(isBottom ? 5 : 0);
        TabLayout newTabLayout;
        if (isBottom) {
            int actionBarSize = CompatUtils2.getDimensionAttr(ctx, R.attr.actionBarSize);
            int defaultMargin = ctx.getResources().getDimensionPixelSize(R.dimen.fabMargin);
            // The FAB is lifted by one action bar height plus its usual margin so it clears the
            // bottom bar, e.g. 168 + 48 = 216 pixels.
            int margin = actionBarSize + defaultMargin;
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) viewBinding.fab.getLayoutParams();
            lp.bottomMargin = margin;
            viewBinding.topTabLayout.setVisibility(8);
            MiscUtils.setVisibleOrGone(viewBinding.bottomBar, true);
            newTabLayout = viewBinding.bottomTabLayout;
        } else {
            viewBinding.bottomBar.setVisibility(8);
            MiscUtils.setVisibleOrGone(viewBinding.topTabLayout, true);
            // Top strip: the pager needs no bottom margin, and the FAB anchors to the pager.
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) viewBinding.viewPager.getLayoutParams();
            lp.bottomMargin = 0;
            CoordinatorLayout.LayoutParams fabLp = (CoordinatorLayout.LayoutParams) viewBinding.fab.getLayoutParams();
            fabLp.setAnchorId(R.id.viewPager);
            newTabLayout = viewBinding.topTabLayout;
        }

        tabController.tabLayout = newTabLayout;
        ConditionalIntegerListener listener =
                new ConditionalIntegerListener(tabController, selectionHandler, selectionHandler2);
        newTabLayout.addOnTabSelectedListener(listener);
        tabController.callback = listener;
        Account activeAccount = ((AccountManager) activity.accountModel.getValue()).activeAccount;
        // Throws NullPointerException when no account is active.
        activeAccount.getClass();
        tabs = SliderTabHelpers.ensureHomeTab(activeAccount.tabPreferences);
        // Example: tabs [Notifications, Home] with notificationsTabIndex 0 change it to 1; a list
        // of only Notifications tabs gives -1.
        TabData tab = (TabData) CollectionUtils.getOrNull(notificationsTabIndex, tabs);
        if (DrawerUtils.equalsNullSafe(tab != null ? tab.id : null, "Notifications")) {
            // Move to the first tab that is not the notifications tab
            Iterator iter = tabs.iterator();
            int index = 0;
            while (true) {
                if (!iter.hasNext()) {
                    index = -1;
                    break;
                }
                if (!DrawerUtils.equalsNullSafe(((TabData) iter.next()).id, "Notifications")) {
                    break;
                }
                ++index;
            }

            notificationsTabIndex = index;
        }

        MainPagerAdapter newAdapter = new MainPagerAdapter(tabs, activity);
        suppressUpdates = true;
        binding.viewPager.setAdapter(newAdapter);
        // restoredPosition is clamped into the tab indices, e.g. 7 with five tabs becomes 4.
        binding.viewPager.setCurrentItem(AvatarLoader
                        .coerceIn(restoredPosition, AppUtils.indicesOf(tabs)),
                false);
        suppressUpdates = false;
        int pageMargin = activity.getResources().getDimensionPixelSize(R.dimen.tab_page_margin);
        binding.viewPager.setPageTransformer(new MarginPageTransformer(pageMargin));
        // Swiping between pages defaults to on when the preference is absent.
        boolean swipeEnabled = this.preferences.getBoolean("enableSwipeForTabs", true);
        binding.viewPager.setUserInputEnabled(swipeEnabled);
        this.updateTabs();
        binding.toolbar.setOnClickListener(new ClickHandler(this, (byte) 3));
        if (removeCurrent) {
            MainBinding binding = this.binding;
            binding.mainPane.setCompactDetailVisible(false);
            MainDetailFragment dfx = this.getDetailFragment();
            dfx.threadSelected = false;
            dfx.profileSelected = false;
            dfx.threadReturnProfile = false;
            dfx.selectCurrentTab();
            dfx.updateDetailPanes();
            // Only the compact layout has Notifications as a pager page; the wide layout shows
            // them in their own pane.
            if (!binding.mainPane.isWide) {
                MainPagerAdapter mainAdapter = getMainAdapter();
                int index = -1;
                if (mainAdapter != null) {
                    Iterator iter1 = mainAdapter
                            .getTabs().iterator();
                    int i = 0;
                    while (iter1.hasNext()) {
                        if (DrawerUtils.equalsNullSafe(((TabData) iter1.next()).id, "Notifications")) {
                            index = i;
                            break;
                        }
                        ++i;
                    }
                }

                if (index >= 0) {
                    binding.viewPager.setCurrentItem(index, false);
                }
            }

            this.updateLayout();
        } else {
            this.updateLayout();
        }

    }

    /**
     * Sets unread badges on the strip and on the detail fragment's first tab. The chats count is
     * used only when the view model's chat figures belong to the active account, otherwise 0.
     * Strip tabs are matched by position to the adapter's tab list: Notifications and Chats get
     * counts, and every other tab loses its badge.
     */
    public final void updateTabBadges() {
        Account account = ((AccountManager) activity.accountModel.getValue()).activeAccount;
        if (account != null) {
            int unreadNotifications = viewModel.getUnreadCount(account);
            TabData tab;
            int notifications;
            ToolbarTitleUpdater tabController = this.tabController;
            NotificationViewModel viewModel = this.viewModel;
            viewModel.getClass();
            Long accountForUnread = viewModel.unreadChatsAccountId;
            if (accountForUnread != null && accountForUnread == account.id) {
                notifications = viewModel.unreadChatsCount;
            } else {
                notifications = 0;
            }

            if ((TabLayout) tabController.tabLayout != null) {
                RecyclerView.Adapter pa = ((MainBinding) tabController.binding).viewPager.getAdapter();
                MainPagerAdapter mainAdapter = pa instanceof MainPagerAdapter ? (MainPagerAdapter) pa : null;
                List tabs = mainAdapter != null ? mainAdapter.getTabs() : null;
                if (tabs == null) {
                    tabs = EmptyLists.INSTANCE;
                }
                TabLayout tabLayout = (TabLayout) tabController.tabLayout;
                if (tabLayout == null) {
                    DrawerUtils.throwUninitialized("activeTabLayout");
                    throw null;
                }

                int tabCount = tabLayout.getTabCount();
                for (int index = 0; index < tabCount; ++index) {
                    String tabId;
                    TabLayout.Tab tab1 = tabLayout.getTabAt(index);
                    if (tab1 != null) {
                        // A strip tab past the end of the adapter's list has no id and so loses
                        // its badge.
                        tab = (TabData) CollectionUtils.getOrNull(index, tabs);
                        if (tab != null) {
                            tabId = tab.id;
                        } else {
                            tabId = null;
                        }

                        if (DrawerUtils.equalsNullSafe(tabId, "Notifications")) {
                            CoroutineUtils.setUnreadBadgeCount(tab1, unreadNotifications);
                        } else if (DrawerUtils.equalsNullSafe(tabId, "Chats")) {
                            CoroutineUtils.setUnreadBadgeCount(tab1, notifications);
                            BadgeDrawable bd = tab1.getBadge();
                            if (bd != null) {
                                // Chats badges get their own spoken descriptions, including the
                                // text used when the count exceeds the badge maximum.
                                bd.setContentDescriptionQuantityStringsResource(R.plurals.chat_unread_messages);
                                bd.setContentDescriptionExceedsMaxBadgeNumberStringResource(R.string.chat_unread_messages_overflow);
                            }
                        } else {
                            tab1.removeBadge();
                        }
                    }
                }
            }

            MainDetailFragment df = this.getDetailFragment();
            // Recorded even when the detail view is not bound and the badge below is skipped.
            df.tabIconColor = unreadNotifications;
            MainDetailBinding detailBinding = df.binding;
            if (detailBinding != null) {
                TabLayout.Tab tab1 = detailBinding.tabs.getTabAt(0);
                if (tab1 != null) {
                    CoroutineUtils.setUnreadBadgeCount(tab1, unreadNotifications);
                }
            }

        }

    }

    /**
     * Decides whether the notifications list has focus and gives its fragment the matching state.
     * Focus means no detail selection in the wide layout; in the compact layout it means no
     * overlay and the current page is the Notifications tab.
     */
    public final void updateNotificationsFragment() {
        if (!suppressUpdates) {
            final ThemedBaseActivity activity = this.activity;
            // Committing after state is saved would throw IllegalStateException, so the work is
            // only flagged.
            if (activity.getSupportFragmentManager().isStateSaved()) {
                deferredUpdate = true;
            } else {
                MainBinding binding = this.binding;
                MainPaneLayout pane = binding.mainPane;
                boolean slideMode = pane.isWide;
                MainDetailFragment detailFragment = getDetailFragment();
                detailFragment.attachContentView(slideMode ? null : paneView);
                boolean focusedOnNotifications;
                if (slideMode) {
                    focusedOnNotifications = !getDetailFragment().hasDetailSelection();
                } else if (this.binding.mainPane.getCompactDetailVisible()) {
                    focusedOnNotifications = false;
                } else {
                    MainPagerAdapter mainAdapter = getMainAdapter();
                    String currentTabId = null;
                    if (mainAdapter != null) {
                        List tabs = mainAdapter.getTabs();
                        int position = binding.viewPager.getCurrentItem();
                        TabData currentTab = (TabData) CollectionUtils.getOrNull(position, tabs);
                        if (currentTab != null) {
                            currentTabId = currentTab.id;
                        }
                    }

                    focusedOnNotifications = DrawerUtils.equalsNullSafe(
                            currentTabId, "Notifications");
                }

                ActionSink fragment = getNotificationsFragment();
                // The fragment is created lazily, the first time notifications gain focus; until
                // then nothing is added.
                if (fragment == null && focusedOnNotifications) {
                    fragment = CommonUtils.createEmptyFragment();
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.notificationsPane, fragment, "mainNotifications");
                    transaction.commit();
                }

                if (fragment != null) {
                    // The fragment is told only when the layout mode actually flips.
                    if (fragment.wideLayout != slideMode) {
                        fragment.wideLayout = slideMode;
                        fragment.onLayoutModeChanged();
                    }

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Capping at STARTED leaves an unfocused list started but not resumed.
                    transaction.setMaxLifecycle(fragment,
                            focusedOnNotifications ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
                    transaction.commit();
                }

                // Markers refresh only on the change from unfocused to focused, not again while
                // focus stays.
                if (focusedOnNotifications && !notificationsWereVisible) {
                    updateNotificationsMarkers();
                }

                notificationsWereVisible = focusedOnNotifications;
                if (focusedOnNotifications) {
                    AccountManager accountManager =
                            (AccountManager) activity.accountModel.getValue();
                    LogoutHelper.clearNotifications(activity, accountManager);
                }
            }
        }

    }

    /**
     * Fits the pager and panes to the current width. The wide layout drops Notifications from the
     * pager and clears detail state when it was restored onto them. A compact layout that follows
     * a wide one with notifications selected returns to that tab. It then positions the pager,
     * sets toolbar and tab visibility, caps lifecycles and updates the notifications fragment and
     * tabs.
     */
    public final void updateLayout() {
        if (!suppressUpdates) {
            FragmentActivity activity = this.activity;
            FragmentManager fm = activity.getSupportFragmentManager();
            // Deferred as in updateNotificationsFragment, but backCallback is still kept in step.
            if (fm.isStateSaved()) {
                deferredUpdate = true;
                backCallback.setEnabled(this.isDetailVisible());
                return;
            }

            MainPagerAdapter mainAdapter = this.getMainAdapter();
            // Before setUp installs an adapter there is nothing to lay out.
            if (mainAdapter == null) {
                backCallback.setEnabled(this.isDetailVisible());
                return;
            }

            MainBinding binding = this.binding;
            MainPaneLayout pane = binding.mainPane;
            boolean slideMode = pane.isWide;
            deferredUpdate = false;
            currentAdapter = mainAdapter;
            // Held until the pager is positioned, so nested calls from adapter or page changes do
            // nothing.
            suppressUpdates = true;
            if (slideMode) {
                getDetailFragment().attachContentView(null);
            }

            if (!slideMode && pane.isLaidOut()) {
                MainDetailFragment detail = this.getDetailFragment();
                // An empty thread view in the compact layout is dropped. The profile comes back
                // only if emptyThreadReturnProfile is set and the profile fragment still exists,
                // and the overlay stays open only with a remaining selection.
                if (detail.isEmptyThreadShown()) {
                    detail.threadSelected = false;
                    detail.profileSelected = detail.emptyThreadReturnProfile
                            && detail.getProfileFragment() != null;
                    detail.selectCurrentTab();
                    detail.updateDetailPanes();
                    pane.setCompactDetailVisible(pane.getCompactDetailVisible()
                            && this.getDetailFragment().hasDetailSelection());
                }
            }

            if (slideMode) {
                // A wide layout restored onto Notifications shows them in their pane instead, so
                // the pager moves to notificationsTabIndex and the detail selection is cleared.
                TabData restoredTab = (TabData) CollectionUtils.getOrNull(this.restoredPosition, this.tabs);
                if (DrawerUtils.equalsNullSafe(restoredTab != null ? restoredTab.id : null, "Notifications")) {
                    this.notificationsSelected = true;
                    MainDetailFragment detail = this.getDetailFragment();
                    detail.threadSelected = false;
                    detail.profileSelected = false;
                    detail.threadReturnProfile = false;
                    detail.selectCurrentTab();
                    detail.updateDetailPanes();
                    this.restoredPosition = this.notificationsTabIndex;
                }
            }

            // Example: tabs [Home, Notifications] set restoredPosition to 1; with no Notifications
            // tab it stays as it was.
            if (!slideMode && this.wasDetailShowing && this.notificationsSelected) {
                Iterator tabIter = this.tabs.iterator();
                int index = 0;
                while (true) {
                    if (!tabIter.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (DrawerUtils.equalsNullSafe(((TabData) tabIter.next()).id, "Notifications")) {
                        break;
                    }
                    ++index;
                }

                if (index >= 0) {
                    this.restoredPosition = index;
                }
            }

            // In the wide layout the notifications tab is shown in its own pane, so it is left out of the pager
            List allTabs = mainAdapter.allTabs;
            IntRange indicesOf = AppUtils.indicesOf(allTabs);
            // Example: allTabs [Home, Notifications, Local] give [0, 2] when wide and [0, 1, 2]
            // when compact.
            ArrayList destination = new ArrayList<>();
            Iterator indexIter = indicesOf.iterator();
            while (true) {
                IntRangeIterator iter = (IntRangeIterator) indexIter;
                if (!iter.hasNextValue) {
                    break;
                }
                Object element = iter.next();
                int index = ((Number) element).intValue();
                if (slideMode && DrawerUtils.equalsNullSafe(((TabData) allTabs.get(index)).id,
                        "Notifications")) {
                    continue;
                }
                destination.add(element);
            }

            // The adapter is notified only when the list really changed, avoiding a full rebind on
            // every call.
            if (!destination.equals(mainAdapter.visiblePositions)) {
                mainAdapter.visiblePositions = destination;
                mainAdapter.notifyDataSetChanged();
            }

            ViewPager2 viewPager = binding.viewPager;
            // restoredPosition is a tab index, so its pager position is looked up; a tab not
            // shown, e.g. Notifications in the wide layout, falls back to page 0.
            int position = mainAdapter.visiblePositions.indexOf(this.restoredPosition);
            viewPager.setCurrentItem(position < 0 ? 0 : position, false);
            this.suppressUpdates = false;
            this.wasDetailShowing = slideMode;
            MainDetailFragment detail = this.getDetailFragment();
            detail.notificationsSelected = slideMode;
            MainDetailBinding detailBinding = detail.binding;
            if (detailBinding != null) {
                Toolbar toolbar = detailBinding.toolbar;
                if (slideMode) {
                    toolbar.setNavigationIcon(null);
                } else {
                    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
                }
            }

            detailBinding = detail.binding;
            if (detailBinding != null) {
                MiscUtils.setVisibleOrGone(detailBinding.tabs, slideMode);
            }

            detail.updateDetailPanes();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The detail fragment is capped at STARTED only when compact with its overlay hidden;
            // otherwise it may resume.
            transaction.setMaxLifecycle(this.getDetailFragment(), !slideMode && !pane.getCompactDetailVisible()
                    ? Lifecycle.State.STARTED : Lifecycle.State.RESUMED);
            transaction.commit();
            // Called after suppressUpdates is cleared, or it would return without doing anything.
            this.updateNotificationsFragment();
            this.updateTabs();
            this.backCallback.setEnabled(this.isDetailVisible());
            return;
        }

        backCallback.setEnabled(isDetailVisible());
    }
}
