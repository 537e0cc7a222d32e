/*
 * Shows an account's media as a grid fed by a paged query held in the view model. onCreate builds
 * and starts the query holder once per view model, and only when an account is active.
 * onViewCreated wires the grid, adapter, swipe refresh, status views and scroll listener, then
 * starts collecting pages and a stream that calls refreshIfNeeded. updateViewState works out the
 * spinners, the banner and the empty or error view from the holder's refreshing and loading flows,
 * the adapter count and filterState. Scroll position survives view recreation through
 * stateRestorer, which captures in onDestroyView and restores in onViewCreated.
 */
package unnamed;

import kotlin.reflect.KProperty;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.internal.Reflection;
import org.koin.viewmodel.GetViewModelKt;

public final class MediaFragment extends BaseFragment2 implements ActionListener {

    /**
     * Holds the one property reference passed with every getBinding call.
     */
    public static final KProperty[] propertyDelegates;
    public static final WindowMetricsHelper FACTORY;
    /** What the page's Kotlin companion holds (its page collectors read it first). */
    public static final MediaFragmentCompanion Companion = new MediaFragmentCompanion();
    /**
     * Binding holder scoped to this fragment; getBinding reads the current view binding through
     * it.
     */
    public final MultiRoleHolder binding;
    public boolean hideMutedUsers;
    /**
     * Created lazily without synchronisation, so it must be read on a single thread.
     */
    public final Lazy viewModel;
    /**
     * Created lazily with synchronisation; onViewCreated casts it to StreamHandle.
     */
    public final Lazy statusFlow;
    /**
     * Starts true but onCreate overwrites it from the arguments.
     */
    public boolean swipeToRefreshEnabled;
    public boolean animateMedia;
    public boolean useBlurhash;
    public final MediaAdapter adapter;
    public ScrollListener scrollListener;
    public final StateRestorer stateRestorer;
    public FilterState cachedStatus;
    /**
     * updateViewState reads this; while it is null, no banner request is built.
     */
    public FilterState filterState;
    /**
     * Marks a refresh started by refresh() so the top progress bar can show while it runs; cleared
     * as soon as refreshing stops.
     */
    public boolean refreshPending;
    /**
     * Copy of the active account's alwaysShowSensitiveMedia, false when no account is active.
     */
    public boolean accountFlag;

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new ClassPropertyReference(MediaFragment.class,
                "binding", "getBinding()Lcom/fenbevex/tusky/databinding/FragmentAccountMediaBinding;");
        // Filled once, before any instance exists, so getBinding can index it.
        propertyDelegates = properties;

        FACTORY = new WindowMetricsHelper((byte) 26);
    }

    public MediaFragment() {
        this.binding = TuskyHelpers.createScopedPair(this, FragmentAccountMediaBinder.BINDER);

        // The view model is built on first access, not when the fragment is constructed.
        this.viewModel = LazyHelper.v(LazyThreadSafetyMode.NONE, new ViewModelCreator(
                this,
                new ServiceProvider3(this, (byte) 1),
                (byte) 3));

        this.statusFlow = LazyHelper.v(
                LazyThreadSafetyMode.SYNCHRONIZED,
                new ServiceProvider3(this, (byte) 0));

        this.swipeToRefreshEnabled = true;
        this.animateMedia = true;
        this.useBlurhash = true;
        this.adapter = new MediaAdapter(this);

        // Keeps the scroll state between onDestroyView and the next onViewCreated.
        this.stateRestorer = new StateRestorer(false);
    }

    /** The profile's media page for the account's id (the pager's last page). */
    public static MediaFragment newInstance(String accountId) {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle(2);
        args.putString("account_id", accountId);
        // Swipe to refresh is switched on for every page made here.
        args.putBoolean("arg.enable.swipe.to.refresh", true);
        fragment.setArguments(args);
        return fragment;
    }

    public final FragmentAccountMediaBinding getBinding() {
        return (FragmentAccountMediaBinding) this.binding.getBinding(this, propertyDelegates[0]);
    }

    public final MediaViewModel getViewModel() {
        return (MediaViewModel) this.viewModel.getValue();
    }

    public final void updateScrollListener() {
        // Rebinds the listener to the current recycler view, and does nothing before onViewCreated
        // or after onDestroyView.
        if ((this.getView() != null) && (this.scrollListener != null)) {
            VisibleTextScrollListener listener = this.scrollListener;
            if (listener != null) {
                listener.setRecyclerView(this.getBinding().recyclerView);
            }
        }
    }

    public final void refresh() {
        // Without an active account onCreate builds no holder, so refresh does nothing.
        final QueryStateHolder state = this.getViewModel().queryState;
        if (state == null) {
            return;
        }
        // The flag is set before retrying so the updateViewState call below can show the top
        // progress bar.
        this.refreshPending = true;
        state.retry();

        this.updateViewState();
    }

    public final void updateViewState() {
        if (this.getView() == null) {
            return;
        }
        QueryStateHolder state = this.getViewModel().queryState;
        if (state == null) {
            return;
        }
        FilterState mediaContent = this.filterState;
        // The refreshing flag is read straight from the holder's state flow, as a Boolean.
        boolean isRefreshing = (Boolean) ((MutableStateFlow) state.refreshingState).getValue();
        boolean hasItems = this.adapter.getItemCount() > 0;
        // Once refreshing ends, both the swipe spinner and the top bar are cleared.
        if (!isRefreshing) {
            this.refreshPending = false;
            this.getBinding().swipeRefreshLayout.setRefreshing(false);
            ContentLoadingProgressBar progressBar = this.getBinding().topProgressBar;
            // hide and show are posted to the bar's queue instead of being called directly.
            progressBar.post(progressBar::hide);
        } else if (this.refreshPending && (!this.swipeToRefreshEnabled)) {
            ContentLoadingProgressBar progressBar = this.getBinding().topProgressBar;
            progressBar.post(progressBar::show);
        }
        boolean isLoading = isRefreshing || (Boolean) ((MutableStateFlow) state.loadingState).getValue();
        boolean showMore = state.shouldShowMore(mediaContent, hasItems);
        // The centre spinner shows only with no items, nothing more to show and loading under way;
        // once one item arrives it hides.
        this.getBinding().progressBar.setVisibility((!hasItems && !showMore && isLoading) ? View.VISIBLE : View.GONE);

        String account = this.getViewModel().accountName;

        // The parent fragment, or else the activity, acts as host only while its flag is set.
        Fragment parent = this.getParentFragment();
        StoredContentHost host = parent instanceof StoredContentHost ? (StoredContentHost) parent : null;
        if (host == null) {
            FragmentActivity activity = this.getActivity();
            host = activity instanceof StoredContentHost ? (StoredContentHost) activity : null;
        }
        // From here on, host is non-null only while the host's stored-content flag is true.
        if ((host == null || !(Boolean) host.storedContentMode().getValue())) {
            host = null;
        }

        // The banner gets a request only when filterState and the account name are both known and
        // no stored-content host is active; otherwise it is bound to null.
        this.getBinding().stateBanner.bind((mediaContent != null && account != null && host == null) ? state.buildItemRequest(
                mediaContent,
                hasItems || showMore,
                account,
                StoredContentType.MEDIA) : null);
        LoadError errors = state.buildEmptyState(mediaContent, hasItems);
        // In stored-content mode an error is shown as the stored-media message instead of the real
        // cause.
        if ((errors != null && host != null)) {
            this.getBinding().statusView.setVisibility(View.VISIBLE);
            CommonUtils.showErrorState(getBinding().statusView, host, social.ree.chudsky.R.string.stored_content_media_not_loaded);
        } else if (errors != null) {
            this.getBinding().statusView.setVisibility(View.VISIBLE);
            // The retry action for the error view is a CallbackAction in mode 1; a missing account
            // name is shown as an empty string.
            CoroutineFlowUtils.showErrorBanner(
                    getBinding().statusView,
                    errors.cause,
                    account == null ? "" : account,
                    new CallbackAction(this, (byte) 1)::invoke);
        } else if (showMore) {
            this.getBinding().statusView.setVisibility(View.VISIBLE);
            this.getBinding().statusView.setup(
                    social.ree.chudsky.R.drawable.elephant_friend_empty,
                    social.ree.chudsky.R.string.message_empty, null);
        } else {
            this.getBinding().statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAction() {
        this.refresh();
    }

    @Override
    public final void onCreate(Bundle state) {
        super.onCreate(state);
        BaseBundle params = this.getArguments();
        // With no arguments swipe refresh is off; when the key is missing from the arguments it
        // defaults to on.
        this.swipeToRefreshEnabled = params != null
                && params.getBoolean("arg.enable.swipe.to.refresh", true);

        final MediaViewModel vm = this.getViewModel();
        String accountId = requireArguments().getString("account_id");
        // getClass fails fast with NullPointerException when the account id argument is missing.
        accountId.getClass();
        vm.getClass();
        // The holder is built only once per view model, so a recreated fragment reuses the running
        // query.
        if (vm.queryState == null) {
            Account account = vm.accountManager.activeAccount;
            if (account != null) {
                long accountDbId = account.id;
                // The timeline key joins the account id, so id "42" gives "user:42:media".
                TimelineType timeline = new TimelineType(StringUtils.concat3("user:", accountId, ":media"), ContentKind.STATUS, true);
                vm.accountName = account.getFullName();
                QueryStateHolder holder = new QueryStateHolder(
                        ViewModelKt.getViewModelScope(vm), vm.repository.getTimelineDao(), accountDbId, timeline,
                        // DatabaseQueryRunner's kind 3, written out here while that class waits on its other kinds.
                        window -> vm.repository.getTimelineDao().statusPagesFlow(accountDbId, timeline, ((ListWindow) window).limit, ((ListWindow) window).from),

                        new CacheFiles(vm, accountId, (byte) 2),
                        null,
                        // AdminActivityFunctionReference's kind 2 (the repository's now), written out here.
                        () -> vm.repository.getDispatcherHelper().now(),
                        448);
                // The holder is started before it is stored, so any reader of queryState finds it
                // already running.
                holder.start();
                vm.queryState = holder;
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(social.ree.chudsky.R.layout.fragment_account_media, container, false);
        view.getClass();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Scroll state is captured before the listener is dropped; the recycler view then loses
        // its adapter, layout manager and listeners, which lets the old view go.
        this.stateRestorer.captureFrom(this.scrollListener);
        this.scrollListener = null;
        this.cachedStatus = null;
        final RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.updateScrollListener();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // super is not called here; only the scroll state is written through stateRestorer.
        this.stateRestorer.saveTo(this.scrollListener, savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        List validIndices = IndexConstants.validIndices;
        SharedPreferences prefs = DefaultPreferences.b(view.getContext());
        prefs.getClass();
        Resources res = view.getResources();
        res.getClass();
        // A stored 0 means no chosen column count; any other allowed option is used as the span
        // count directly. For example, option 3 gives three columns, while 0 falls back to the
        // profile_media_column_count resource.
        int columnOption = CoroutineUtils.readIntOption(prefs, "profileMediaColumns", validIndices, 0);
        Integer columnCount = columnOption;
        if (columnOption == 0) {
            columnCount = null;
        }

        int spanCount = (columnCount != null)
                ? columnCount.intValue()
                : res.getInteger(social.ree.chudsky.R.integer.profile_media_column_count);

        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), spanCount);

        MediaAdapter adapter = this.adapter;
        Context context = view.getContext();
        context.getClass();
        // The adapter takes the theme's window background colour.
        adapter.backgroundColor = ChannelFlows.resolveThemeColor(context, android.R.attr.windowBackground);

        this.getBinding().recyclerView.setHasFixedSize(true);
        this.getBinding().recyclerView.setLayoutManager(layoutManager);
        this.getBinding().recyclerView.setAdapter(this.adapter);

        // When disabled, no refresh listener or colours are set up.
        this.getBinding().swipeRefreshLayout.setEnabled(this.swipeToRefreshEnabled);
        if (this.swipeToRefreshEnabled) {
            this.getBinding().swipeRefreshLayout.setOnRefreshListener(new ClickListener(this, (byte) 2));
            this.getBinding().swipeRefreshLayout.setColorSchemeResources(social.ree.chudsky.R.color.theme_accent);
        }

        this.getBinding().statusView.setVisibility(View.GONE);
        this.getBinding().stateBanner.setOnRetry(new CallbackAction(this, (byte) 0));

        ScrollListener scrollListener = new ScrollListener(layoutManager, this, (byte) 1);
        // Saved state is restored into the new listener before it is attached and stored, so
        // scrolling starts from the restored position.
        this.stateRestorer.restoreFrom(scrollListener, savedInstanceState);
        this.scrollListener = scrollListener;

        this.getBinding().recyclerView.addOnScrollListener(scrollListener);

        Context ctx = this.requireContext();
        final SharedPreferences preferences = ctx.getSharedPreferences(DefaultPreferences.c(ctx), 0);

        // Display flags are read from preferences, defaulting to false, true and true.
        this.hideMutedUsers = preferences.getBoolean("hideMutedUsers", false);
        this.animateMedia = preferences.getBoolean("animateMedia", true);
        this.useBlurhash = preferences.getBoolean("useBlurhash", true);

        Account account = this.getViewModel().accountManager.activeAccount;
        this.accountFlag = account != null && account.alwaysShowSensitiveMedia;

        // Without a holder there is nothing to collect, so setup stops here.
        final QueryStateHolder state = this.getViewModel().queryState;
        if (state == null) {
            return;
        }

        LifecycleOwner owner = this.getViewLifecycleOwner();
        // CoroutineTask3's kind 2, in MediaPages.kt (collectPages): the pages (through StatusLoadHandler) and load states shown.
        MediaPagesKt.collectPages(LifecycleOwnerKt.getLifecycleScope(owner), this, state);

        // Tied to this fragment, each value from the stream makes the holder refresh whatever
        // needs it.
        CoroutineFlowUtils.launchInActivity(this,
                (StreamHandle) this.statusFlow.getValue(),
                // StateCollector's kind 1, written out here: a returning session or network refreshes what failed.
                () -> state.refreshIfNeeded());
    }

}
