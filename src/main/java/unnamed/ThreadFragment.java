/*
 * Shows a conversation thread as a list: the kept ancestors, the opened status as anchor, then the
 * kept descendants. onCreate hands the id from the arguments to ThreadViewModel and starts its
 * loading. updateThread rebuilds statuses from a StatusNotificationData, carrying each row's view
 * state over by status id. It then pushes rows and the anchor index to the adapter, reports the
 * show/hide state through updateNavigation, and sets the spinners and error view in
 * updateBackgroundMessage. binding and adapter exist only between onCreateView and onDestroyView,
 * so the update methods check them for null.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DefaultItemAnimator;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import org.koin.java.KoinJavaComponent;

public final class ThreadFragment extends StatusActionFragment implements SwipeRefreshLayout.OnRefreshListener, ExtrasOwner {
    public static final int NO_POSITION = 0;
    public boolean alwaysShowSensitive;
    public boolean alwaysOpenSpoiler;
    public final Lazy eventFlow$delegate;
    public final Lazy contextStatusFlow$delegate;
    public final Lazy viewModelStore$delegate;
    public final Lazy eventBus$delegate;
    public final Lazy coroutineScope$delegate;
    public final Lazy viewModel$delegate;
    public final Lazy translationManager$delegate = KoinJavaComponent.inject(TranslationManager.class);
    /**
     * StatusEntry items in display order: kept ancestors, the anchor at threadPosition when
     * hasThreadAnchor is true, then kept descendants. updateThread refills it in place;
     * removeStatus and toggleAllSensitive edit it.
     */
    public final ArrayList statuses;
    public StatusListAdapter adapter;
    /**
     * Number of ancestors kept by updateThread, which is also the anchor's index; only meaningful
     * while hasThreadAnchor is true.
     */
    public int threadPosition;
    public boolean hasThreadAnchor;
    public boolean hasMoreContext;
    public Status threadStatus;
    public String thisThreadsStatusId;
    public boolean viewCreated;
    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated requires it, and the other
     * view methods skip their work while it is null.
     */
    public LayoutBinding2 binding;
    /**
     * The last data given to updateThread, kept so onFiltersChanged can rebuild the list under new
     * filters.
     */
    public StatusNotificationData threadState;
    public final ThreadStatusSource threadCallbacks;
    public final StatusPresenter statusAdapter;

    public ThreadFragment() {
        ThreadLazyProvider eventFlowFactory = new ThreadLazyProvider(this, (byte) 0);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        eventFlow$delegate = LazyHelper.v(lazyMode, eventFlowFactory);
        contextStatusFlow$delegate = LazyHelper.v(lazyMode, new ThreadLazyProvider(this, (byte) 1));
        viewModelStore$delegate = LazyHelper.v(lazyMode, new ThreadLazyProvider(this, (byte) 2));
        eventBus$delegate = LazyHelper.v(lazyMode, new ThreadLazyProvider(this, (byte) 3));
        coroutineScope$delegate = LazyHelper.v(lazyMode, new ThreadLazyProvider(this, (byte) 4));
        ThreadLazyProvider coroutineScopeFactory = new ThreadLazyProvider(this, (byte) 5);
        ThreadViewModelProvider viewModelFactory = new ThreadViewModelProvider(this, coroutineScopeFactory, (byte) 0);
        // The view model's lazy uses LazyThreadSafetyMode.NONE, unlike the SYNCHRONIZED delegates
        // above, so it must only be read from one thread.
        viewModel$delegate = LazyHelper.v(LazyThreadSafetyMode.NONE, viewModelFactory);
        statuses = new ArrayList();
        // statusAdapter is given threadCallbacks, so that field has to be assigned first.
        threadCallbacks = new ThreadStatusCallbacks(this);
        statusAdapter = new StatusPresenter(this, threadCallbacks);
    }

    @Override
    public final void onOpenThread(int position) {
        // Opening a thread is ignored when the row's actionable id equals this thread's own status
        // id, so tapping the thread already shown does nothing.
        Status status = statusAdapter.getStatus(position);
        if (status != null) {
            String actionableId = status.getActionableId();
            String statusId = thisThreadsStatusId;
            // thisThreadsStatusId is set in onCreate, so a null value here ends in a throw.
            if (statusId == null) {
                jl3.L("thisThreadsStatusId");
                throw null;
            }
            if (!jl3.c(actionableId, statusId)) {
                super.onOpenThread(position);
            }
        }
    }

    @Override
    public final void onFiltersChanged() {
        // Rebuilds only when a view exists and thread data has already arrived; otherwise the next
        // updateThread applies the filters.
        if (binding != null) {
            StatusNotificationData data = threadState;
            if (data != null) {
                updateThread(data);
            }
        }
    }

    @Override
    public final boolean isFilterApplicable(StatusFilter filter) {
        filter.getClass();
        // A filter counts for this pane only when its context list includes "thread".
        return filter.getContext().contains("thread");
    }

    @Override
    public final StatusPresenter getStatusPresenter() {
        return statusAdapter;
    }

    @Override
    public final void onOpenStatus(int position) {
        Status status = statusAdapter.getStatus(position);
        if (status != null) {
            String id = status.getId();
            String statusId = thisThreadsStatusId;
            if (statusId == null) {
                jl3.L("thisThreadsStatusId");
                throw null;
            }
            // Unlike onOpenThread, this compares the row's own id rather than its actionable id,
            // so a row whose own id differs still opens.
            if (!jl3.c(id, statusId)) {
                super.onOpenStatus(position);
            }
        }
    }

    public final boolean areAllStatusesRead() {
        // Returns false at the first entry that has text but hides its content. An empty list, or
        // one with no text entries, gives true.
        Sequence viewData = CollectionsKt.asSequence(statuses);
        fz2 selector = new EntryViewDataFunction((byte) 2);
        for (Iterator iterator = viewData.iterator(); iterator.hasNext();) {
            StatusViewData item = (StatusViewData) selector.a(iterator.next());
            if (MediaCodecFactory.hasText(item) && !item.showingContent) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onContentStateChanged(int position, boolean addItem) {
        super.onContentStateChanged(position, addItem);
        // The show/hide state may have changed with this row, so navigation is refreshed after the
        // parent handles it.
        updateNavigation();
    }

    public final StatusActionListener getStatusActionListener() {
        // Checks the parent fragment first, then the activity. Returns null when neither implements StatusActionListener, and
        // every caller must handle that.
        Fragment parent = getParentFragment();
        StatusActionListener activityListener;
        if (parent instanceof StatusActionListener) {
            activityListener = (StatusActionListener) parent;
        } else {
            activityListener = null;
        }
        StatusActionListener listener = activityListener;
        if (listener == null) {
            FragmentActivity activity = getActivity();
            StatusActionListener activityListener2;
            if (activity instanceof StatusActionListener) {
                activityListener2 = (StatusActionListener) activity;
            } else {
                activityListener2 = null;
            }
            return activityListener2;
        }
        return listener;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras() {
        return getDefaultViewModelCreationExtras();
    }

    public final ThreadViewModel getViewModel() {
        return (ThreadViewModel) viewModel$delegate.getValue();
    }

    public final void translateThreadStatus() {
        // Runs only when a thread status, an active account and a non-null key all exist; any
        // missing piece makes it a no-op.
        Status status = threadStatus;
        if (status != null) {
            AccountManager accountManager = (AccountManager) accountManager$delegate.getValue();
            Account account = accountManager.activeAccount;
            if (account != null) {
                // The notices about the thread's status go, the thread being open.
                String data = StatusNotifications.buildKey(status, account.accountId, account.username);
                if (data != null) {
                    // The task gets the application context, which outlives this fragment, and
                    // runs with the IO dispatcher in the lazily created coroutine scope.
                    Context applicationContext = requireContext().getApplicationContext();
                    CoroutineScope coroutineScope_delegate = (CoroutineScope) coroutineScope$delegate.getValue();
                    // A minifier's class-init marker (Dispatchers', i22.a):
                    // st1 dispatcher = i22.a;
                    ug5.v(coroutineScope_delegate, Dispatchers.getIO(), null, new StatusAccountTask(applicationContext, account, data, null, (byte) 1), 2);
                }
            }
        }
    }

    public final void toggleAllSensitive() {
        // Inverts the shared state: if every text entry shows its content, all are hidden;
        // otherwise all are shown. For example, one shown and one hidden entry make
        // areAllStatusesRead false, so sensitive is true and both end up shown.
        boolean sensitive = !areAllStatusesRead();
        Iterator iterator = statuses.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            next.getClass();
            StatusEntry oldViewData = (StatusEntry) next;
            StatusViewData viewData = oldViewData.getViewData();
            if (MediaCodecFactory.hasText(viewData)) {
                // Only entries whose flag differs are rebuilt, so unchanged entries keep their
                // view data instances.
                if (viewData.showingContent != sensitive) {
                    StatusViewDataBuilder newViewData = new StatusViewDataBuilder(viewData);
                    newViewData.showingContent = sensitive;
                    oldViewData.setViewData(newViewData.build());
                }
            }
        }
        updateAdapter();
        updateNavigation();
    }

    public final void removeStatus(String statusId) {
        ArrayList statusesInThread = statuses;
        // When the anchor itself matches, nothing is removed: the host is asked to finish and the
        // method returns, even if no listener exists.
        if (hasThreadAnchor) {
            if (MediaCodecFactory.isByAccount(((StatusEntry) statusesInThread.get(threadPosition)).getStatus(), statusId)) {
                StatusActionListener listener = getStatusActionListener();
                if (listener != null) {
                    listener.finishIfActivity();
                    return;
                }
                return;
            }
        }
        boolean found = false;
        // Walking from the last index down means a removal at i never shifts the indices still to
        // be visited.
        for (int i = statusesInThread.size() - 1; i >= 0; i = i - 1) {
            if (MediaCodecFactory.isByAccount(((StatusEntry) statusesInThread.get(i)).getStatus(), statusId)) {
                threadCallbacks.removeAt(i);
                found = true;
            }
        }
        // The adapter is refreshed once after all removals, and not at all when nothing matched.
        if (found) {
            updateAdapter();
        }
    }

    public final StatusEntry createStatusViewData(Status status, LinkedHashMap oldStatusByStatusId) {
        // Fresh view data is built from the status, then per-row state from the previous entry
        // with the same id is copied in.
        StatusViewData viewData = MiscUtils.toViewData(status, alwaysShowSensitive, alwaysOpenSpoiler);
        viewData.getClass();
        StatusEntry oldViewData = (StatusEntry) oldStatusByStatusId.get(status.getId());
        // A status not seen before starts with whatever translation TranslationManager holds for
        // its actionable status.
        if (oldViewData == null) {
            Status actionableStatus = status.getActionableStatus();
            return new StatusEntry(ViewDataMerger.withTranslation(viewData, ((TranslationManager) translationManager$delegate.getValue()).getTranslation(actionableStatus)), status);
        }
        StatusViewData oldViewdata = oldViewData.getViewData();
        StatusViewDataBuilder newViewData = new StatusViewDataBuilder(viewData);
        newViewData.showingContent = oldViewdata.showingContent;
        newViewData.expanded = oldViewdata.expanded;
        newViewData.filterRevealed = oldViewdata.filterRevealed;
        // collapsed is copied unless the row just became collapsible. New collapsible true with
        // old false keeps the freshly built value; every other combination keeps the old one.
        if (!viewData.collapsible || oldViewdata.collapsible) {
            newViewData.collapsed = oldViewdata.collapsed;
        }
        Status oldActionableStatus = oldViewData.getStatus().getActionableStatus();
        // A saved translation is kept only when the edit time is unchanged; Objects.equals counts
        // two null times as equal, so unedited statuses keep theirs.
        if (java.util.Objects.equals(oldActionableStatus.getEditedAt(), status.getActionableStatus().getEditedAt())) {
            newViewData.translationState = oldViewdata.translationState;
        }
        StatusViewData combinedViewData = newViewData.build();
        // When the merge changes nothing, the old view data instance is returned, so unchanged
        // rows keep both equality and identity.
        return new StatusEntry(combinedViewData.equals(oldViewData.getViewData()) ? oldViewData.getViewData() : combinedViewData, status);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "id" argument is required; a missing one throws NullPointerException here.
        String id = requireArguments().getString("id");
        id.getClass();
        thisThreadsStatusId = id;
        ThreadViewModel viewModel = getViewModel();
        String id2 = thisThreadsStatusId;
        if (id2 == null) {
            jl3.L("thisThreadsStatusId");
            throw null;
        }
        viewModel.getClass();
        // The view model is set up only once; a later onCreate that shares the same view model
        // finds statusId already set and skips the fetch.
        if (!(viewModel.statusId != null)) {
            viewModel.statusId = id2;
            Account account = viewModel.accountManager.activeAccount;
            // With no active account the UI state becomes Sentinel.FIRST and no fetch is started.
            if (account == null) {
                MutableStateFlow _uiState = viewModel.mutableUiState;
                Sentinel sentinel = Sentinel.FIRST;
                _uiState.getClass();
                _uiState.setValue(sentinel);
                return;
            }
            viewModel.accountId = account.id;
            viewModel.domainState.setValue(account.domain);
            ug5.v(ViewModelKt.getViewModelScope(viewModel), null, null, new FetchStatusContinuation2(viewModel, null, (byte) 0), 3);
            viewModel.refresh();
        }
    }

    public final void updateThread(StatusNotificationData threadData) {
        threadState = threadData;
        // Capacity is floored at 16 for the map of previous entries keyed by status id.
        int capacity = MapsHelper.G(IterableHelpers.H(statuses, 10));
        LinkedHashMap oldStatusesById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : statuses) {
            // Entries that share an id collapse to the last one.
            oldStatusesById.put(((StatusEntry) element).getStatus().getId(), element);
        }
        List statuses = new ArrayList(threadData.getAncestors().size() + (1 + threadData.getDescendants().size()));
        Iterable ancestors = threadData.getAncestors();
        Collection destination = new ArrayList();
        for (Object element : ancestors) {
            Object first = (Status) element;
            // Filtered ancestors are dropped before conversion, so they also take no index.
            if (!shouldFilterStatus((Status) first, null)) {
                destination.add(element);
            }
        }
        for (Object element : destination) {
            statuses.add(createStatusViewData((Status) element, oldStatusesById));
        }
        // The anchor's index equals the count of kept ancestors: 3 ancestors with 1 filtered give
        // threadPosition 2.
        int threadPosition = statuses.size();
        Status thisStatus = threadData.getStatus();
        // The anchor is added without the shouldFilterStatus check that ancestors and descendants
        // go through.
        if (thisStatus != null) {
            FilterUtils.isFilteredInContext(thisStatus, "thread");
            statuses.add(createStatusViewData(thisStatus, oldStatusesById));
        }
        Iterable descendants = threadData.getDescendants();
        Collection destination2 = new ArrayList();
        for (Object element : descendants) {
            Object first = (Status) element;
            if (!shouldFilterStatus((Status) first, null)) {
                destination2.add(element);
            }
        }
        for (Object element : destination2) {
            statuses.add(createStatusViewData((Status) element, oldStatusesById));
        }
        // The field is refilled in place, and threadPosition and hasThreadAnchor are set right
        // after, before updateAdapter reads them.
        this.statuses.clear();
        ArrayList statusesInThread = this.statuses;
        statusesInThread.addAll(statuses);
        {
            this.threadPosition = threadPosition;
            boolean hasThreadAnchor = false;
            if (thisStatus != null) {
                hasThreadAnchor = true;
            }
            this.hasThreadAnchor = hasThreadAnchor;
            this.hasMoreContext = threadData.hasMoreContext();
            updateAdapter();
            updateNavigation();
            updateBackgroundMessage();
            // threadStatus is set before translateThreadStatus, which reads it; the listener
            // receives null when the data has no anchor status.
            this.threadStatus = thisStatus;
            StatusActionListener listener = getStatusActionListener();
            if (listener != null) {
                listener.onStatusAction(thisStatus);
            }
            // Only when resumed; onResume makes the same call, which covers data that arrives
            // earlier.
            if (isResumed()) {
                translateThreadStatus();
            }
        }
    }

    public final void updateBackgroundMessage() {
        LayoutBinding2 viewBinding = binding;
        if (viewBinding == null) {
            return;
        }
        HostState hostState = (HostState) getViewModel().uiState.getValue();
        boolean refreshing = false;
        // The pull-to-refresh spinner stops for any state other than Sentinel.SECOND. In that
        // state it turns on only when an anchor exists and hasMoreContext is false, and is
        // otherwise left as it is.
        if (!jl3.c(hostState, Sentinel.SECOND)) {
            ((SwipeRefreshLayout) viewBinding.fifthView).setRefreshing(false);
        } else if (hasThreadAnchor && !hasMoreContext) {
            ((SwipeRefreshLayout) viewBinding.fifthView).setRefreshing(true);
        }
        ProgressBar progressBar = (ProgressBar) viewBinding.secondView;
        // The progress bar shows only in Sentinel.SECOND while there is no anchor yet.
        if (!hasThreadAnchor) {
            if (jl3.c(hostState, Sentinel.SECOND)) {
                refreshing = true;
            }
        }
        MiscUtils.setVisibleOrGone(progressBar, refreshing);
        boolean isContent = hostState instanceof ThreadError;
        ThreadError state;
        if (isContent) {
            state = (ThreadError) hostState;
        } else {
            state = null;
        }
        // An error is shown only when there is no anchor; with an anchor the list stays and the
        // error view is hidden (8 is View.GONE, 0 is View.VISIBLE).
        if (!hasThreadAnchor && state != null) {
            ((BackgroundMessageView) viewBinding.firstView).setVisibility(0);
            Account account = ((AccountManager) accountManager$delegate.getValue()).activeAccount;
            String accountDomain = null;
            if (account != null) {
                accountDomain = account.domain;
            }
            if (accountDomain == null) {
                accountDomain = "";
            }
            CoroutineFlowUtils.showErrorBanner((BackgroundMessageView) viewBinding.firstView, state.getError(), accountDomain, new ThreadFragmentAction(this, (byte) 0));
            return;
        }
        ((BackgroundMessageView) viewBinding.firstView).setVisibility(8);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        LayoutBinding2 viewBinding = LayoutBinding2.inflateViewThread(inflater, container);
        binding = viewBinding;
        viewCreated = true;
        // The cast assumes the RecyclerView's item animator is a DefaultItemAnimator; with change
        // animations off, in-place row updates are not cross-faded.
        RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) viewBinding.thirdView).getItemAnimator();
        itemAnimator.getClass();
        ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        ((SwipeRefreshLayout) viewBinding.fifthView).setOnRefreshListener(this);
        ((SwipeRefreshLayout) viewBinding.fifthView).setColorSchemeResources(social.ree.chudsky.R.color.theme_accent);
        ((StoredContentBanner) viewBinding.fourthView).setOnRetry(new ThreadFragmentAction(this, (byte) 2));
        LinearLayout layout = viewBinding.getLinearRoot();
        layout.getClass();
        return layout;
    }

    /**
     * The thread's list: the first commit's StatusListAdapter, whose rows this pane listens to, the
     * anchor in the detailed row, its layout manager the first commit's (it scrolls the anchor to the top at the
     * first layout).
     */
    public final void setupRecyclerView(LayoutBinding2 viewBinding) {
        StatusListAdapter threadAdapter = new StatusListAdapter(displayOptions(), this);
        RecyclerView recyclerView = (RecyclerView) viewBinding.thirdView;
        recyclerView.setLayoutManager(new com.fenbevex.tusky.fragment.ViewThreadFragment$setupRecyclerView$layoutManager$1(requireContext(), threadAdapter, this));
        recyclerView.setAdapter(threadAdapter);
        // adapter is assigned before updateAdapter, which does nothing while it is null.
        adapter = threadAdapter;
        updateAdapter();
    }

    public final void updateAdapter() {
        StatusListAdapter viewAdapter = adapter;
        if (viewAdapter != null) {
            ArrayList items = this.statuses;
            ArrayList destination = new ArrayList<>(IterableHelpers.H(items, 10));
            for (Object element : items) {
                destination.add(((StatusEntry) element).getViewData());
            }
            // Without an anchor the adapter receives -1 as the position.
            viewAdapter.submit(hasThreadAnchor ? threadPosition : -1, destination);
        }
    }

    public final void updateNavigation() {
        StatusActionListener listener = getStatusActionListener();
        if (listener == null) {
            return;
        }
        Sequence viewData = CollectionsKt.asSequence(statuses);
        fz2 selector = new EntryViewDataFunction((byte) 2);
        boolean found = false;
        for (Iterator iterator = viewData.iterator(); iterator.hasNext();) {
            if (MediaCodecFactory.hasText((StatusViewData) selector.a(iterator.next()))) {
                found = true;
                break;
            }
        }
        // State 1 means no entry has text, 3 that every text entry shows its content, and 2 that
        // some are hidden; for example, two text entries with one hidden give 2.
        int state = 1;
        if (found) {
            if (areAllStatusesRead()) {
                state = 3;
            } else {
                state = 2;
            }
        }
        listener.onPageAction(state);
    }

    @Override
    public final void onDestroyView() {
        LayoutBinding2 viewBinding = binding;
        // Detaching and cancelling the adapter, then nulling both fields, turns later
        // updateAdapter and updateBackgroundMessage calls into no-ops until a new view exists.
        if (viewBinding != null) {
            ((RecyclerView) viewBinding.thirdView).setAdapter(null);
        }
        StatusListAdapter viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.cancel();
        }
        adapter = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentHelpers.onResumed(this, requireContext(), new ThreadFragmentAction(this, (byte) 1));
        // Translation runs on every resume, as well as from updateThread while resumed.
        translateThreadStatus();
    }

    @Override
    public final void onRefresh() {
        getViewModel().refresh();
        // Spinners and the error view are recomputed right after the refresh request.
        updateBackgroundMessage();
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        v.getClass();
        LayoutBinding2 viewBinding = binding;
        // binding must have been set by onCreateView; the recycler view is set up before the
        // collectors below start.
        viewBinding.getClass();
        setupRecyclerView(viewBinding);
        // The emoji a row's "add reaction" picker gave is given to its status.
        StatusListFragmentKt.listenForReactions(this);
        // The pane's event flow (ThreadLazyProvider kind 0, collected by the collector the first commit
        // names ConversationRepository2) and its event bus (CoroutineFlowUtils.observeEvents, StreamHandle)
        // come back with those classes; its banner and events run through StatusMuteCoroutine kind 4 while
        // the view is started.
        // mq1.m((vg2) eventFlow$delegate.getValue(), LifecycleOwnerKt.getLifecycleScope(f0()), new ConversationRepository2(this));
        {
            // This work is tied to the view's lifecycle owner rather than the fragment's, so it
            // ends with the view.
            LifecycleOwner scope = getViewLifecycleOwner();
            StatusMuteCoroutine continuation = new StatusMuteCoroutine(scope, this, viewBinding, (byte) 4);
            ug5.v(LifecycleOwnerKt.getLifecycleScope(scope), null, null, (s, c) -> continuation.invoke((kotlinx.coroutines.CoroutineScope) s, (kotlin.coroutines.Continuation) c), 3);
        }
        {
            CoroutineFlowUtils.observeEvents(this, (StreamHandle) eventBus$delegate.getValue(), new ThreadFragmentAction(this, (byte) 3));
        }
        {
            LifecycleOwner owner = getViewLifecycleOwner();
            ThreadViewCoroutine continuation = new ThreadViewCoroutine(this, viewBinding, owner, null, (byte) 21);
            ug5.v(LifecycleOwnerKt.getLifecycleScope(owner), null, null, continuation, 3);
        }
    }
}
