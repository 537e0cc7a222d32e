/*
 * Hosts the notifications, thread and profile panes of the main detail area and keeps the tabs,
 * toolbar and pane visibility in step with a set of selection flags. The flags come back from the
 * saved-state bundle in onCreate, and the view is built in onViewCreated. The flags are then
 * turned into child fragment show/hide transactions, lifecycle caps and view visibility by
 * updateDetailPanes, which runs on resume, when the thread finishes and after view setup.
 * attachContentView can move the notifications pane into another container and back. onDestroyView
 * puts it back home before the binding is dropped.
 */
package com.fenbevex.tusky.fragment;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;

import unnamed.AccountFragment;
import unnamed.AccountItem;
import unnamed.BaseFragment;
import unnamed.ClickHandler;
import unnamed.CoroutineUtils;
import unnamed.DetailPaneListener;
import unnamed.DrawerUtils;
import unnamed.ErrorReporter;
import unnamed.MainDetailBinding;
import unnamed.MainDetailPageListener;
import unnamed.MainScreenCallbacks;
import unnamed.MiscUtils;
import unnamed.PreferenceHelper;
import unnamed.StatusActionListener;
import unnamed.ThreadFragment;
import kotlin.Pair;

public final class MainDetailFragment extends BaseFragment implements StatusActionListener, DetailPaneListener {

	public MainDetailBinding binding;
	public View currentPane;
	/**
	 * Last (fragment, shown) pair committed for the thread pane; updateDetailPanes compares
	 * against it to skip redundant transactions.
	 */
	public Pair lastThreadState;
	public Pair lastProfileState;
	public ViewGroup paneContainer;

	/**
	 * Reveal mode last passed to onPageAction; kept so updateDetailPanes can re-apply it after the
	 * toolbar exists.
	 */
	public int revealMode = 1;
	public boolean threadSelected;
	public boolean returnToNotifications;
	public boolean threadGone;
	public boolean profileSelected;
	public boolean profileReturnThread;
	public boolean threadReturnProfile;
	public boolean emptyThreadReturnProfile;
	public boolean tabSelectionInProgress;
	public boolean notificationsSelected;
	public int tabIconColor;

	public MainDetailFragment() {
		super(R.layout.fragment_main_detail);
	}

	@Override
	public final void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
		// missingId always holds the ID of the lookup being tried, so a failed lookup reports
		// exactly that view.
		int missingId = R.id.detailContent;
		final FrameLayout detailContent = (FrameLayout) DrawerUtils.findChildViewById(view, R.id.detailContent);
		if (detailContent != null) {
			missingId = R.id.detailTabs;
			final TabLayout tabs = (TabLayout) DrawerUtils.findChildViewById(view, R.id.detailTabs);
			if (tabs != null) {
				missingId = R.id.detailToolbar;
				final Toolbar toolbar = (Toolbar) DrawerUtils.findChildViewById(view, R.id.detailToolbar);
				if (toolbar != null) {
					missingId = R.id.emptyThread;
					final TextView emptyThread = (TextView) DrawerUtils.findChildViewById(view, R.id.emptyThread);
					if (emptyThread != null) {
						missingId = R.id.notificationsPane;
						final FragmentContainerView notificationsPane = (FragmentContainerView) DrawerUtils.findChildViewById(view, R.id.notificationsPane);
						if (notificationsPane != null) {
							missingId = R.id.profilePane;
							final FragmentContainerView profilePane = (FragmentContainerView) DrawerUtils.findChildViewById(view, R.id.profilePane);
							if (profilePane != null) {
								missingId = R.id.threadPane;
								final FragmentContainerView threadPane = (FragmentContainerView) DrawerUtils.findChildViewById(view, R.id.threadPane);
								if (threadPane != null) {
									binding = new MainDetailBinding((CoordinatorLayout) view, detailContent, tabs, toolbar,
											emptyThread, notificationsPane, profilePane, threadPane);
									// The pane's original parent is remembered as the home that
									// attachContentView restores it to.
									paneContainer = (ViewGroup) binding.notificationsPane.getParent();

									final MainDetailBinding _this = binding;
									_this.toolbar.inflateMenu(R.menu.view_thread_toolbar);
									_this.toolbar.inflateMenu(R.menu.main_detail_notifications);
									_this.toolbar.setOnMenuItemClickListener(new MainScreenCallbacks(this, _this));
									_this.toolbar.setNavigationOnClickListener(new ClickHandler(this, (byte) 1));

									TabLayout.Tab tab = _this.tabs.newTab();
									tab.setIcon(R.drawable.ic_notifications_24dp);
									tab.setContentDescription(R.string.title_notifications);
									// The notifications tab starts selected unless the thread flag
									// restored from state is set.
									_this.tabs.addTab(tab, !threadSelected);

									tab = _this.tabs.newTab();
									tab.setIcon(R.drawable.ic_forum_24px);
									tab.setContentDescription(R.string.title_thread);
									_this.tabs.addTab(tab, threadSelected);

									// The profile tab exists only when a child fragment tagged
									// "paneProfile" is already present, for example after
									// recreation.
									if (getProfileFragment() != null) {
										addProfileTab();
									}

									selectCurrentTab();

									// The value of tabIconColor is handed over as the unread count
									// for the first tab.
									final int badgeCount = tabIconColor;
									if (binding != null) {
										final TabLayout.Tab badgeTab = binding.tabs.getTabAt(0);
										if (badgeTab != null) {
											CoroutineUtils.setUnreadBadgeCount(badgeTab, badgeCount);
										}
									}
									// Registered after selectCurrentTab, so the programmatic
									// selections above never reach this listener.
									_this.tabs.addOnTabSelectedListener(new MainDetailPageListener(this));

									updateDetailPanes();
									return;
								}
							}
						}
					}
				}
			}
		}
		// Reached only when one of the seven lookups returned null.
		ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
	}

	@Override
	public final void onSaveInstanceState(@NonNull final Bundle outState) {
		// Only these seven flags are saved; revealMode, notificationsSelected and tabIconColor
		// restart from their field defaults after recreation.
		outState.putBoolean("threadSelected", threadSelected);
		outState.putBoolean("returnToNotifications", returnToNotifications);
		outState.putBoolean("threadGone", threadGone);
		outState.putBoolean("profileSelected", profileSelected);
		outState.putBoolean("profileReturnThread", profileReturnThread);
		outState.putBoolean("threadReturnProfile", threadReturnProfile);
		outState.putBoolean("emptyThreadReturnProfile", emptyThreadReturnProfile);
	}

	@Override
	public final void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no saved bundle every flag is false, which means the notifications tab, no profile
		// and no finished thread.
		threadSelected = savedInstanceState != null && savedInstanceState.getBoolean("threadSelected");
		returnToNotifications = savedInstanceState != null && savedInstanceState.getBoolean("returnToNotifications");
		threadGone = savedInstanceState != null && savedInstanceState.getBoolean("threadGone");
		profileSelected = savedInstanceState != null && savedInstanceState.getBoolean("profileSelected");
		profileReturnThread = savedInstanceState != null && savedInstanceState.getBoolean("profileReturnThread");
		threadReturnProfile = savedInstanceState != null && savedInstanceState.getBoolean("threadReturnProfile");
		emptyThreadReturnProfile = savedInstanceState != null && savedInstanceState.getBoolean("emptyThreadReturnProfile");
	}

	@Override
	public final void onResume() {
		super.onResume();
		updateDetailPanes();
	}

	@Override
	public final void finishIfActivity() {
		// Acts only on the first call; threadGone then stays true, so repeated calls do nothing.
		if (threadGone) return;
		threadGone = true;
		// The activity's detail back handler runs only when the thread tab was the one showing.
		if (threadSelected) {
			final FragmentActivity host = getActivity();
			final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
			if (activity != null) {
				activity.getDetailBackHandler().handleBack();
			}
		}
		updateDetailPanes();
	}

	@Override
	public final void onPageAction(final int mode) {
		// Stored before the binding check so the mode survives until a view exists.
		revealMode = mode;
		if (binding == null) return;
		Menu menu = binding.toolbar.getMenu();
		if (menu == null) return;
		MenuItem item = menu.findItem(R.id.action_reveal);
		if (item != null) {
			// For example, mode 2 with a live selected thread shows the item with the eye icon,
			// while mode 1 hides it whatever the tab.
			boolean visible = threadSelected && !threadGone && mode != 1;
			item.setVisible(visible);
			item.setIcon(mode == 2 ? R.drawable.ic_eye_24dp : R.drawable.ic_hide_media_24dp);
		}
	}

	public final void updateDetailPanes() {
		final FragmentActivity host = getActivity();
		final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		if (activity != null) {
			// The activity is notified before the binding check, so it hears of changes even
			// without a view.
			activity.onDetailStateChanged();
		}

		final MainDetailBinding _this = binding;
		if (_this == null) return;

		// Fragment transactions are not allowed once the state has been saved.
		if (getChildFragmentManager().isStateSaved()) {
			return;
		}

		final TextView emptyThread = _this.emptyThread;
		final FragmentContainerView profilePane = _this.profilePane;
		final FragmentContainerView threadPane = _this.threadPane;
		final Toolbar toolbar = _this.toolbar;

		// currentPane forces a pane visible regardless of the selection flags.
		boolean showThread = (threadSelected && !threadGone) || currentPane == threadPane;
		boolean showProfile = profileSelected || currentPane == profilePane;

		final ThreadFragment thread = getThreadFragment();
		if (thread != null) {
			final Pair nextState = new Pair(thread, showThread);
			// A transaction is committed only when the fragment or its shown state differs from
			// the last commit.
			if (!DrawerUtils.equalsNullSafe(lastThreadState, nextState)) {
				final FragmentManager manager = getChildFragmentManager();
				final FragmentTransaction transaction = manager.beginTransaction();
				if (showThread) {
					transaction.show(thread);
				} else {
					transaction.hide(thread);
				}
				// A hidden fragment is capped at STARTED, so it is paused while out of sight, and
				// a shown one may reach RESUMED.
				transaction.setMaxLifecycle(thread, showThread ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
				transaction.commit();
				lastThreadState = new Pair(thread, showThread);
			}
		}

		final AccountFragment profile = getProfileFragment();
		if (profile != null) {
			final Pair nextState = new Pair(profile, showProfile);
			if (!DrawerUtils.equalsNullSafe(lastProfileState, nextState)) {
				final FragmentManager manager = getChildFragmentManager();
				final FragmentTransaction transaction = manager.beginTransaction();
				if (showProfile) {
					transaction.show(profile);
				} else {
					transaction.hide(profile);
				}
				transaction.setMaxLifecycle(profile, showProfile ? Lifecycle.State.RESUMED : Lifecycle.State.STARTED);
				transaction.commit();
				lastProfileState = new Pair(profile, showProfile);
			}
		}

		MiscUtils.setVisibleOrGone(profilePane, showProfile);
		// The toolbar is hidden only when the profile is selected and notificationsSelected is
		// false.
		MiscUtils.setVisibleOrGone(toolbar, notificationsSelected || !profileSelected);
		updateContentVisibility();
		MiscUtils.setVisibleOrGone(threadPane, showThread);
		MiscUtils.setVisibleOrGone(emptyThread, isEmptyThreadShown() || currentPane == emptyThread);

		// No title while notificationsSelected; otherwise the thread title if the thread tab is
		// selected, else the notifications title.
		toolbar.setTitle(notificationsSelected ? null : getString(threadSelected ? R.string.title_view_thread : R.string.title_notifications));

		onPageAction(revealMode);

		boolean showNotificationMenu = false;
		// The clear and filter items appear only on the bare notifications view with no thread or
		// profile selected, and only if the "showNotificationsFilter" preference is true (true
		// when unset).
		if (notificationsSelected && !hasDetailSelection()) {
			final Context context = requireContext();
			showNotificationMenu = context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0).getBoolean("showNotificationsFilter", true);
		}
		MenuItem clearNotificationsItem = toolbar.getMenu().findItem(R.id.action_clear_notifications);
		if (clearNotificationsItem != null) {
			clearNotificationsItem.setVisible(showNotificationMenu);
		}
		MenuItem filterNotificationsItem = toolbar.getMenu().findItem(R.id.action_filter_notifications);
		if (filterNotificationsItem != null) {
			filterNotificationsItem.setVisible(showNotificationMenu);
		}
	}

	public final boolean hasDetailSelection() {
		return threadSelected || profileSelected;
	}

	public final boolean isEmptyThreadShown() {
		// True when the thread tab is selected but no thread fragment exists or the thread has
		// finished.
		return threadSelected && (getThreadFragment() == null || threadGone);
	}

	@Nullable
	public final ThreadFragment getThreadFragment() {
		final Fragment fragment = getChildFragmentManager().findFragmentByTag("paneThread");
		return fragment instanceof ThreadFragment ? (ThreadFragment) fragment : null;
	}

	@Nullable
	public final AccountFragment getProfileFragment() {
		final Fragment fragment = getChildFragmentManager().findFragmentByTag("paneProfile");
		return fragment instanceof AccountFragment ? (AccountFragment) fragment : null;
	}

	public final void addProfileTab() {
		final MainDetailBinding _this = binding;
		if (_this == null) return;
		final TabLayout tabs = _this.tabs;
		// The cap of three tabs keeps repeated calls from adding a second profile tab.
		if (tabs.getTabCount() >= 3) return;

		final TabLayout.Tab tab = tabs.newTab();
		tab.setIcon(R.drawable.ic_account_circle_24dp);
		tab.setContentDescription(R.string.action_view_profile);
		tabs.addTab(tab, false);
	}

	public final void selectCurrentTab() {
		// The flag is true only while select() runs; TabLayout notifies listeners synchronously,
		// so callbacks fired by this selection see it set.
		tabSelectionInProgress = true;
		if (binding != null) {
			// Profile wins over thread, so with both flags set position 2 is chosen; if no profile
			// tab exists getTabAt returns null and nothing changes.
			final int position = profileSelected ? 2 : threadSelected ? 1 : 0;
			final TabLayout.Tab tab = binding.tabs.getTabAt(position);
			if (tab != null) {
				tab.select();
			}
		}
		tabSelectionInProgress = false;
	}

	public final void attachContentView(final ViewGroup container) {
		if (binding == null) return;
		View content = binding.notificationsPane;
		// A null container means returning the pane to its original parent.
		final ViewGroup target = container != null ? container : paneContainer;
		if (target == null) return;
		if (content.getParent() != target) {
			ViewParent parent = content.getParent();
			ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
			if (viewGroup != null) {
				// The view must leave its old parent first, since Android rejects adding a view
				// that already has a parent.
				viewGroup.removeView(content);
			}
			// Inserted at index 0 so it draws beneath the container's other children, filling it
			// (-1 is MATCH_PARENT).
			target.addView(content, 0, new ViewGroup.LayoutParams(-1, -1));
		}
		updateContentVisibility();
	}

	public final void updateContentVisibility() {
		if (binding == null) return;
		View content = binding.notificationsPane;
		// The pane is hidden only while it sits in its home container, a thread or profile is
		// selected and no currentPane is set; for example a selected thread with currentPane null
		// hides it.
		boolean display = content.getParent() != paneContainer || !hasDetailSelection() || currentPane != null;
		MiscUtils.setVisibleOrGone(content, display);
	}

	@Override
	public final void onStatusAction(final Status status) {
		final FragmentActivity host = getActivity();
		final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		if (activity != null) {
			activity.onDetailStateChanged();
		}
	}

	@Override
	public final void onEvent(final AccountItem event) {
		final FragmentActivity host = getActivity();
		final MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
		if (activity != null) {
			activity.onDetailStateChanged();
		}
	}

	@Override
	public final void onDestroyView() {
		currentPane = null;
		// Runs before paneContainer is cleared because it needs it as the target to move the pane
		// back home.
		attachContentView(null);
		paneContainer = null;
		// Cleared so a recreated view commits fresh show/hide transactions instead of matching
		// stale pairs.
		lastThreadState = null;
		lastProfileState = null;
		// Nulled last, because attachContentView above still needs the binding.
		binding = null;
		super.onDestroyView();
	}
}
