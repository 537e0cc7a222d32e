/*
 * Shows one account's profile: the header, counts, menu buttons and a tabbed pager of the
 * account's posts. onViewCreated binds the layout and points the relationship view model at the
 * "id" argument, starting loads only when that id changes. It then reads two preferences, builds
 * the pager and tabs, and starts collecting view-model flows whose collectors feed
 * onAccountChanged. The helpers behind the header, menu buttons, lists, pinned posts, field list
 * and reports are made lazily and all work through the same binding. That binding exists only
 * between onViewCreated and onDestroyView, and onDestroyView detaches the tab mediator and
 * adapters before clearing it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.List;

import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenbevex.tusky.ViewTagActivity;

import social.ree.chudsky.R;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AccountFragment extends HostFragment implements FabScreen, AccountActionHandler, RefreshableScreen {
    /**
     * Created in onViewCreated from the view model's account id; refreshAdapter and the pager rely
     * on it being set first.
     */
    public AccountPagerAdapter adapter;
    public final Lazy statusViewModelLazy;
    public String accountId;
    public final LazyViewModel backStackLazy;
    /**
     * Holds the latest account passed to onAccountChanged.
     */
    public final PendingCallbacks pendingCallbacks;
    public final Lazy sessionLazy;
    /**
     * Starts false and is set back to false in onDestroyView; loadingFlow is the read-only view of
     * it that getLoadingFlow hands out.
     */
    public final MutableStateFlow loadingState;
    public final LazyViewModel gifPrefLazy;
    public final LazyViewModel headerLazy;
    /**
     * Non-null only between onViewCreated and onDestroyView; read it through getBinding.
     */
    public AccountLayoutBinding binding;
    public final Lazy relationshipLazy;
    public final StateFlow loadingFlow;
    public final LazyViewModel reportLazy;
    /**
     * Attached in onViewCreated, then detached and cleared in onDestroyView, so a recreated view
     * attaches a fresh one.
     */
    public TabLayoutMediator tabMediator;
    public final LazyViewModel featuredLazy;

    public final Lazy accountViewModelLazy;

    public final LazyViewModel toolbarLazy;

    public final SwitchingTextWatcher switchingTextWatcher;
    public final LazyViewModel pinnedLazy;

    public AccountFragment() {
        super(R.layout.fragment_account);
        final AccountFragment fragment = this;
        FragmentLazyInitializer init = new FragmentLazyInitializer(this, (byte) 0);
        LazyMode mode = LazyMode.SYNCHRONIZED;
        // Each lazy is created on its first getValue; the FragmentLazyInitializer kind picks what
        // it produces.
        statusViewModelLazy = BaseFragment.lazy(mode, init);
        sessionLazy = BaseFragment.lazy(mode, new FragmentLazyInitializer(this, (byte) 1));
        FragmentLazyInitializer owner = new FragmentLazyInitializer(fragment, (byte) 3);
        OwnedLazyInitializer factory = new OwnedLazyInitializer(fragment, owner, (byte) 0);
        // Unlike the other lazies this one uses LazyMode.NONE, and its initializer is given a
        // second FragmentLazyInitializer (kind 3) as owner.
        accountViewModelLazy = BaseFragment.lazy(LazyMode.NONE, factory);
        relationshipLazy = BaseFragment.lazy(mode, new FragmentLazyInitializer(this, (byte) 2));
        pendingCallbacks = new PendingCallbacks();

        ViewModelFactory2 init3 = new ViewModelFactory2(this, (byte) 0);
        // ViewModelFactory2 kinds 0 and 6 to 11 back the lazily made helpers; kinds 4 and 5 are
        // built in onViewCreated for the retry and network callbacks.
        backStackLazy = new LazyViewModel(init3);

        ViewModelFactory2 init2 = new ViewModelFactory2(fragment, (byte) 6);
        headerLazy = new LazyViewModel(init2);

        ViewModelFactory2 init10 = new ViewModelFactory2(fragment, (byte) 7);
        toolbarLazy = new LazyViewModel(init10);

        ViewModelFactory2 init7 = new ViewModelFactory2(fragment, (byte) 8);
        featuredLazy = new LazyViewModel(init7);

        ViewModelFactory2 init6 = new ViewModelFactory2(fragment, (byte) 9);
        gifPrefLazy = new LazyViewModel(init6);

        ViewModelFactory2 init8 = new ViewModelFactory2(fragment, (byte) 10);
        pinnedLazy = new LazyViewModel(init8);

        ViewModelFactory2 init5 = new ViewModelFactory2(fragment, (byte) 11);
        reportLazy = new LazyViewModel(init5);
        MutableStateFlow adapter = StateFactory.create(Boolean.FALSE);
        loadingState = adapter;
        loadingFlow = FlowUtils.readOnly(adapter);
        switchingTextWatcher = new SwitchingTextWatcher(this, (byte) 0);
    }

    @Override
    public final void collapseHeader() {
        FabMenuController toolbarFragment = getHeaderViewModel();
        toolbarFragment.collapse();
    }

    @Override
    public final StateFlow getLoadingFlow() {
        return loadingFlow;
    }

    @Override
    public final void onUrlClick(String text) {
        // The hosting activity must be a LinkSheetActivity, or the cast throws ClassCastException;
        // the emoji and hashtag handlers rely on the same cast.
        LinkSheetActivity activity = (LinkSheetActivity) requireActivity();
        LinkSheetActivity.openUrl(activity, text, null, 6);
    }

    /**
     * Reports through Logger2.fail when called while no view exists, that is before onViewCreated
     * or after onDestroyView.
     */
    public final AccountLayoutBinding getBinding() {
        AccountLayoutBinding binder = binding;
        if (binder != null)
            return binder;
        Logger2.fail("Required value was null.");
        return null;
    }

    /**
     * Shows a loaded account in the header: handle, display name, staff badges, header image, the
     * account it moved to and counts (StateCollector's kind 0 hands each account of the view model
     * here).
     */
    public final void onAccountChanged(Account3 account) {
        // The account is stored before any view is touched.
        pendingCallbacks.account = account;
        getBinding().usernameTextView.setText(getString(R.string.status_username_format, account.getUsername()));
        String displayName = account.getDisplayName();
        // A null or empty display name falls back to the local username.
        getBinding().displayNameTextView.setText(displayName == null || displayName.isEmpty() ? account.getLocalUsername() : displayName);
        // The note is the server's HTML.
        getBinding().noteTextView.setText(DiffCallback2.trimSpanned(Html.fromHtml(account.getNote(), Html.FROM_HTML_MODE_LEGACY)));
        ProfileStatsController avatars = (ProfileStatsController) gifPrefLazy.getValue();
        // avatars.enabled is set from the animateGifAvatars preference in onViewCreated; below it
        // also decides whether the header image is loaded animated or as a still bitmap.
        AvatarLoader.loadAvatar(account.getAvatar(), getBinding().avatarImageView, getResources().getDimensionPixelSize(R.dimen.avatar_radius_94dp), avatars.enabled);
        // The account's fields in the field list (StateCollector's kind 0 gives them its adapter).
        List fields = account.getFields();
        avatars.adapter.fields = fields == null ? EmptyList.INSTANCE : fields;
        avatars.adapter.notifyDataSetChanged();
        // The staff badges: the admin badge takes precedence over the moderator badge.
        PleromaAccount staff = account.getPleromaAccount();
        boolean admin = staff != null && Boolean.TRUE.equals(staff.getIsAdmin());
        ViewUtils.setVisibleOrGone(getBinding().adminTextView, admin);
        ViewUtils.setVisibleOrGone(getBinding().moderatorTextView, !admin && staff != null && Boolean.TRUE.equals(staff.getIsModerator()));
        if (avatars.enabled) {
            com.bumptech.glide.Glide.with(this).load(account.getHeader()).into(getBinding().headerImageView);
        } else {
            // asBitmap makes Glide decode one still image, so an animated header shows only a
            // single frame.
            com.bumptech.glide.Glide.with(this).asBitmap().load(account.getHeader()).into(getBinding().headerImageView);
        }
        // The account it moved to, if it did.
        Account3 moved = account.getMovedTo();
        ViewUtils.setVisibleOrGone(getBinding().movedView, moved != null);
        if (moved != null) {
            getBinding().movedDisplayNameTextView.setText(moved.getName());
            getBinding().movedUsernameTextView.setText(getString(R.string.status_username_format, moved.getUsername()));
            AvatarLoader.loadAvatar(moved.getAvatar(), getBinding().movedAvatarImageView, getResources().getDimensionPixelSize(R.dimen.avatar_radius_48dp), avatars.enabled);
            getBinding().movedTextView.setText(getString(R.string.account_moved_description, moved.getName()));
        }
        // Counts use the default locale's grouping, e.g. "12,345" in an English locale.
        NumberFormat numberInstance = NumberFormat.getNumberInstance();
        getBinding().statusesTextView.setText(numberInstance.format(account.getStatusesCount()));
        getBinding().followingTextView.setText(numberInstance.format(account.getFollowingCount()));
        getBinding().followersTextView.setText(numberInstance.format(account.getFollowersCount()));
        // The buttons of the account's menu (StateCollector's kind 0 sets them): the main button
        // opens and closes it, the mention button writes to the account. The chat button opens
        // the chat where the account takes chat messages; otherwise it says that the account takes none.
        FabMenuController fab = getHeaderViewModel();
        getBinding().mentionFloatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 0));
        PleromaAccount pleroma = account.getPleromaAccount();
        // A missing staff part or a null accepts-chat flag counts as taking no chat messages.
        if (pleroma != null ? Objects2.equalsNullSafe(pleroma.getAcceptsChatMessages(), Boolean.TRUE) : false) {
            getBinding().chatFloatingActionButton.setBackgroundTintList(fab.originalTint);
            getBinding().chatFloatingActionButton.setOnClickListener(new ChatButtonClickListener(fab, account));
        } else {
            // This fixed tint stands in for fab.originalTint while chat is unavailable; the branch
            // above puts the original back.
            getBinding().chatFloatingActionButton.setBackgroundTintList(ColorStateList.valueOf(-7829368));
            getBinding().chatFloatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 1));
        }
        getBinding().floatingActionButton.setOnClickListener(new ModeClickListener(fab, (byte) 2));
        // The header state is refreshed right away only if the relationship has loaded.
        if (!getAccountViewModel().isLoading && getAccountViewModel().relationshipState.getValue() != null) {
            refreshHeaderState();
        }
    }

    public final FabMenuController getHeaderViewModel() {
        return (FabMenuController) toolbarLazy.getValue();
    }

    public final RelationshipViewModel getAccountViewModel() {
        return (RelationshipViewModel) accountViewModelLazy.getValue();
    }

    /**
     * Runs callback on the values of state in a coroutine started from the view's lifecycle owner;
     * getViewLifecycleOwner throws when no view exists, so this may only be called from
     * onViewCreated onward.
     */
    public final void collectFlow(StateFlow state, Function1 callback) {
        ug5.v(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new CoroutineTask3(state, this, callback, null, (byte) 0), 3);
    }

    /**
     * startRefresh(true) reloads the view model before the pager's content is refreshed;
     * onViewCreated uses startRefresh(false) for the first load.
     */
    public final void refreshAdapter() {
        getAccountViewModel().startRefresh(true);
        AccountPagerAdapter screenSlidePagerAdapter = adapter;
        if (screenSlidePagerAdapter != null) {
            screenSlidePagerAdapter.refreshContent();
            return;
        }
        Objects2.throwUninitialized("adapter");
        throw null;
    }

    /**
     * Called from onAccountChanged once the relationship has loaded, and from onViewCreated when
     * isLoading is true; it refreshes the lists, toggles the menu controller, then refreshes the
     * pinned controller.
     */
    public final void refreshHeaderState() {
        AccountListsController accountsInListsListController = (AccountListsController) featuredLazy.getValue();
        accountsInListsListController.refresh();
        FabMenuController toolbarFragment = getHeaderViewModel();
        toolbarFragment.toggle();
        PinnedController fetchStatusListController = (PinnedController) pinnedLazy.getValue();
        fetchStatusListController.refresh();
    }

    @Override
    public final FloatingActionButton getFabForScroll() {
        FabMenuController toolbarFragment = getHeaderViewModel();
        // Returning null gives scroll code no button to act on while the menu controller says the
        // button cannot be shown.
        if (!toolbarFragment.canShowFab()) {
            return null;
        }
        return getBinding().floatingActionButton;
    }

    @Override
    public final void onEmojiSelected(String emojiName) {
        // getClass makes a null name throw NullPointerException before the activity is touched.
        emojiName.getClass();
        LinkSheetActivity activity = (LinkSheetActivity) requireActivity();
        activity.openInCustomTab(emojiName);
    }

    @Override
    public final void onHashtagClick(String hashtag) {
        hashtag.getClass();
        Context accountActivity = requireContext();
        Intent intent = new Intent(accountActivity, ViewTagActivity.class);
        // The tag travels under the "hashtag" extra, and the intent is started through the
        // activity's launchIntent.
        intent.putExtra("hashtag", hashtag);
        LinkSheetActivity activity2 = (LinkSheetActivity) requireActivity();
        activity2.launchIntent(intent);
    }

    @Override
    public final void onDestroyView() {
        // Loading is reset first so that observers of loadingFlow see false once the view is gone.
        boolean isLoading = false;
        MutableStateFlow flow = loadingState;
        Boolean value = isLoading;
        flow.getClass();
        flow.setValue(value);
        TabLayoutMediator tabLayoutMediator = tabMediator;
        if (tabLayoutMediator != null) {
            // The mediator is detached before the pager's adapter is cleared, and both adapters
            // are cleared while binding can still reach them; super runs last.
            tabLayoutMediator.detach();
        }
        tabMediator = null;
        getBinding().fragmentViewPager.setAdapter(null);
        getBinding().fieldList.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onRefreshRequested() {
        refreshAdapter();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        AccountLayoutBinding bind = AccountLayoutBinding.bind(view);
        binding = bind;
        // LayoutChangeListener2's kind 0, written out here while that class waits on the emoji
        // picker, RunnableTask and the copies of media3's player-control internals:
        getBinding().headerImageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The header is kept at a third of its width, e.g. 1080 px wide gives 360 px tall, and
            // the info block's top margin is set to the same 360 so it starts below the image.
            int newHeight = (right - left) / 3;
            // Skipping a zero or unchanged height stops setLayoutParams from asking for a new
            // layout on every pass.
            if (newHeight > 0 && v.getLayoutParams().height != newHeight) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = newHeight;
                v.setLayoutParams(layoutParams);
                View infoContainer = getBinding().headerInfoContainer;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) infoContainer.getLayoutParams();
                marginLayoutParams.topMargin = newHeight;
                infoContainer.setLayoutParams(marginLayoutParams);
            }
        });
        AccountListsController r = (AccountListsController) featuredLazy.getValue();
        r.setUp();

        RelationshipViewModel viewModel = getAccountViewModel();

        Bundle rf = requireArguments();
        String id = rf.getString("id");
        // A missing "id" argument throws NullPointerException here.
        id.getClass();

        viewModel.getClass();

        // Account state is reset only when the view model has no account or a different one, so
        // recreating the view for the same id keeps what was already loaded.
        if (viewModel.accountId == null || !viewModel.getAccountId().equals(id)) {
            viewModel.accountId = id;
            Account active = viewModel.sessionStore.activeAccount;
            // isLoading becomes true exactly when the shown id equals the active account's own
            // accountId; with no active account the id is compared with null.
            viewModel.isLoading = Objects2.equalsNullSafe(active != null ? active.accountId : null, id);
            Account account = viewModel.sessionStore.activeAccount;
            // With no active account only the id and isLoading are set, and nothing is fetched.
            if (account != null) {
                viewModel.accountRowId = account.id;
                String accountName = account.domain;
                // The health of the account's server, kept in the view model for the banner.
                ug5.v(ChannelFactory2.scopeOf(viewModel), null, null, new AccountCoroutineTask((byte) 1, null, viewModel, accountName), 3);
                if (!viewModel.isLoading) {
                    // For the active account's own id this fetch is skipped.
                    ug5.v(ChannelFactory2.scopeOf(viewModel), null, null, new ResultFetcher((byte) 0, viewModel, null), 3);
                }
                viewModel.targetAccountState.postValue(account.domain);
                viewModel.startRefresh(false);
            }
        }

        Context context = requireContext();
        String defChild = PreferenceHelper.getDefaultPrefsName(context);
        // Both preferences read below default to false when unset.
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(defChild, 0);

        ProfileStatsController vg = (ProfileStatsController) gifPrefLazy.getValue();
        vg.setEnabled(defaultSharedPreferences.getBoolean("animateGifAvatars", false));
        FabMenuController wb2 = getHeaderViewModel();
        wb2.setExpanded(defaultSharedPreferences.getBoolean("fabHide", false));
        AccountListsController fetchStatusListController = (AccountListsController) featuredLazy.getValue();
        fetchStatusListController.bind();
        // After the block above, the view model's account id equals the "id" argument, so the
        // pager is built for that account.
        adapter = new AccountPagerAdapter(this, getAccountViewModel().getAccountId());
        ViewPager2 view2 = getBinding().fragmentViewPager;
        AccountPagerAdapter pagerAdapter = adapter;
        if (pagerAdapter == null) {
            Objects2.throwUninitialized("adapter");
            throw null;
        }
        view2.setAdapter(pagerAdapter);
        // The four titles follow the pager's page order, and AccountListenerBridge kind 1 receives
        // this array as the mediator's tab setup.
        String[] list = new String[]{getString(R.string.title_statuses), getString(R.string.title_statuses_with_replies), getString(R.string.title_statuses_pinned), getString(R.string.title_media)};
        TabLayoutMediator ed = new TabLayoutMediator(getBinding().tabLayout, getBinding().fragmentViewPager, new AccountListenerBridge(list, (byte) 1));
        ed.attach();
        tabMediator = ed;

        int res2 = getResources().getDimensionPixelSize(R.dimen.tab_page_margin);

        getBinding().fragmentViewPager.setPageTransformer(new MarginPageTransformer(res2));
        getBinding().tabLayout.addOnTabSelectedListener(new AdminTabCallbacks(this, (byte) 0));
        ((ProfileStatsController) gifPrefLazy.getValue()).bindViews();
        FabMenuController a3 = getHeaderViewModel();
        // Runs before any of the flow collectors below is started.
        a3.saveTintState();

        getBinding().swipeRefreshLayout.setOnRefreshListener(new AccountListenerBridge(this, (byte) 0));
        collectFlow(getAccountViewModel().combinedState, new AccountStateCollector(this, (byte) 3));
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.theme_accent);
        ug5.v(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new ObserveSettingsSuspend(this, null, (byte) 0), 3);
        // Kind 0 on this flow is the path that delivers accounts to onAccountChanged.
        collectFlow(getAccountViewModel().relationshipStateFlow, new AccountStateCollector(this, (byte) 0));
        ug5.v(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new ObserveSettingsSuspend(this, null, (byte) 1), 3);

        getBinding().storedContentBanner.setOnRetry(new ViewModelFactory2(this, (byte) 4));
        ug5.v(Utils.getOrStartSharedFlow(getViewLifecycleOwner()), null, null, new ObserveSettingsSuspend(this, null, (byte) 2), 3);
        CoroutineFlowUtils.launchInActivity(this, (NetworkMonitor) sessionLazy.getValue(), new ViewModelFactory2(this, (byte) 5));
        ((ReportController) reportLazy.getValue()).setUp();
        collectFlow(getAccountViewModel().relationshipLabelFlow, new AccountStateCollector(this, (byte) 1));
        collectFlow(getAccountViewModel().errorFlow, new AccountStateCollector(this, (byte) 2));
        // When isLoading is true, the header state is refreshed at once and accountActions leaves
        // the layout; otherwise it stays INVISIBLE and keeps its space.
        if (getAccountViewModel().isLoading) {
            refreshHeaderState();
            getBinding().accountActions.setVisibility(View.GONE);
            return;
        }
        getBinding().accountActions.setVisibility(View.INVISIBLE);
    }
}
