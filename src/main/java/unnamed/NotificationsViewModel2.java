/*
 * Drives the notification list for the account: it keeps the rows in items, runs refresh,
 * top-fetch and per-gap fetch jobs, and publishes page, screen, error-banner and loading state
 * through StateFlows. The constructor derives the filter from preferences and the account and
 * builds the pager. When an account exists, it also launches background tasks and a first refresh;
 * without one it only shows the empty screen. A non-null job field means that job counts as
 * running, and updateUiState reads those fields. Row changes go through addBottomMarker and
 * publishUiState, which ends in updateUiState, so list, screen and indicator are published
 * together.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import android.content.SharedPreferences;

import com.fenbevex.tusky.entity.Notification;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NotificationsViewModel2 extends BaseViewModel {
    public final AccountManager accountManager;
    public final RetryingCallRunner repository;
    public final HttpClientHolder apiService;
    public final SharedPreferences preferences;
    public final EventHub eventHub;
    public final PreferenceStore coroutineContext;
    public final Account account;
    /**
     * Page size, read once from preferences at construction; startRefresh passes it to the pager.
     */
    public final int notificationLimit;
    public final MutableStateFlow filterFlow;
    public final PagingController pager;
    public final MutableStateFlow filterSettingsFlow;
    public final ContentLoader loader;
    /**
     * The rows in display order. Gap rows and the footer are rebuilt in place, while clearItems
     * swaps in a new list rather than clearing this one.
     */
    public ArrayList items;
    public final MutableStateFlow listStateFlow;
    public final StateFlow listStateView;
    public final MutableStateFlow loadStateFlow;
    public final StateFlow loadState;
    public final MutableStateFlow errorStateFlow;
    public final StateFlow errorState;
    public final MutableStateFlow isLoadingFlow;
    public final StateFlow isLoading;
    public final Channel eventChannel;
    public final Flow eventFlow;
    public List notificationTypes;
    /**
     * Maps a gap's status id to its fetch job. A present key marks that gap as loading and blocks
     * a second fetch for it.
     */
    public final HashMap pendingFetches;
    /**
     * A count per gap id, shown in that gap's loading item; a missing entry means zero.
     */
    public final HashMap fetchCounts;
    public final HashSet missingIds;
    /** The gap a page was last loaded into (RetryingRequestSuspend). */
    public final LastGapLoad lastRequest = new LastGapLoad();
    public final ActionTracker lock;
    public NotificationFilterKey activeFilter;
    /**
     * Paged source whose current state, filter and window updateUiState and publishUiState read;
     * when it is null, none of these are read.
     */
    public LoadKey dataSource;
    /**
     * Failure from an earlier load. While it is set, checkGapAndFetch stops and a non-empty list
     * gets a footer; clearState resets it.
     */
    public GapFailed cachedLoadResult;
    public boolean endReached;
    public boolean needsRefresh;
    /**
     * Count shown in the footer item; clearState and invalidateList reset it to zero.
     */
    public int pagingOffset;
    /**
     * isRefreshing is true whenever this is non-null; forceRefresh, refreshWithFlags and
     * applyFilterChanges cancel it and set it to null.
     */
    public Job refreshJob;
    /**
     * Top-fetch job. When it is non-null, isFetchingTop is true and fetchNewerStatuses will not
     * start another.
     */
    public Job fetchJob;
    public boolean isPaused;
    public boolean lastRefreshFull;
    public GapFailed lastLoadResult;
    public Long lastErrorId;
    /**
     * Newest notification id seen so far; updateTopStatusId only moves it forward.
     */
    public String topStatusId;
    public String bottomStatusId;
    /**
     * syncReadMarkers starts a sync only while this is null.
     */
    public Job syncJob;
    public boolean isAttached;
    /**
     * Types passed to applyNotificationFilter while the model is not attached are stored here.
     */
    public Set pendingReadIds;
    public final kotlin.Lazy notificationMapper = kotlin.LazyKt.lazy(NotificationRowMapper::new);
    /** The pane's one-off events (ActionSink collects them through ServiceStartCoroutine): status ids whose thread opens. */
    public final EventStream actionEvents = new EventStream();
    /** Messages (string resources) the pane shows. */
    public final EventStream messageEvents = new EventStream();
    /** Admin screens (AdminRoute) the pane opens. */
    public final EventStream navigationEvents = new EventStream();
    /** Whether the pane shows its refresh indicator. */
    public final EventStream stateEvents = new EventStream();

    public NotificationsViewModel2(AccountManager accountManager, RetryingCallRunner repository, HttpClientHolder apiService, SharedPreferences preferences, TranslationManager translationManager, EventHub eventHub, PreferenceStore coroutineContext) {
        CoroutineScope scope;
        long accountId;
        StateGetter getter;
        NotificationMapping transform;
        this.accountManager = accountManager;
        this.repository = repository;
        this.apiService = apiService;
        this.preferences = preferences;
        this.eventHub = eventHub;
        this.coroutineContext = coroutineContext;
        this.account = accountManager.activeAccount;
        this.notificationLimit = NotificationPrefs.pageLimit(preferences);
        // activeFilter and filterFlow start from the same filter key, so the first startRefresh
        // finds them equal and scrolls the pager.
        this.filterFlow = StateFactory.create(this.activeFilter = this.createFilterState().getFilter());

        scope = ChannelFactory2.scopeOf(this);
        Account currentAccount = this.account;
        // Without an account, the pager is keyed by id 0.
        accountId = currentAccount != null ? currentAccount.id : 0L;
        final MutableStateFlow filterState2 = this.filterFlow;
        getter = new StateGetter(filterState2);
        transform = new NotificationMapping(this);
        this.pager = new PagingController(scope, repository.getClient().getCache(), accountId, new DispatchTask(getter, (byte) 24), new ListWindow(100), 100, 300, transform, 256);

        this.filterSettingsFlow = StateFactory.create(this.createFilterState().getSettings());
        this.loader = new ContentLoader(translationManager);
        this.items = new ArrayList();
        this.listStateFlow = StateFactory.create(new ListPageState());
        this.listStateView = FlowUtils.readOnly(this.listStateFlow);
        this.loadStateFlow = StateFactory.create(LoadingScreen.INSTANCE);
        this.loadState = FlowUtils.readOnly(this.loadStateFlow);
        this.errorStateFlow = StateFactory.create(null);
        this.errorState = FlowUtils.readOnly(this.errorStateFlow);
        this.isLoadingFlow = StateFactory.create(Boolean.FALSE);
        this.isLoading = FlowUtils.readOnly(this.isLoadingFlow);
        // Event channel created with capacity Integer.MAX_VALUE and exposed as eventFlow.
        this.eventChannel = ChannelFactory2.channel(Integer.MAX_VALUE, 6, null);
        this.eventFlow = ChannelFlows.asFlow(this.eventChannel);
        notificationTypes = Notification.Type.b(null);
        this.pendingFetches = new HashMap();
        this.fetchCounts = new HashMap();
        this.missingIds = new HashSet();
        this.lock = new ActionTracker();

        Account account = this.account;
        // With an account, three background tasks start, then refreshWithFlags(this, 3) runs. Both
        // flag bits are set, so needsRefresh is not marked, a running refresh is not restarted,
        // and a non-full refresh starts if none is running.
        if (account != null) {
            ParamHandler.launch(ChannelFactory2.scopeOf(this), null, null,
                new DelayedAccountRefresh(this, account, null, (byte) 0), 3);
            ParamHandler.launch(ChannelFactory2.scopeOf(this), null, null,
                new DelayedAccountRefresh(this, account, null, (byte) 1), 3);
            ParamHandler.launch(ChannelFactory2.scopeOf(this), null, null,
                new NotificationsTask(this, account, null, (byte) 19), 3);
            refreshWithFlags(this, 3);
            return;
        }
        // With no account, only the empty screen is published; no task or refresh is launched.
        this.loadStateFlow.setValue(EmptyScreen.INSTANCE);
    }

    /**
     * Flag bit 1 skips marking needsRefresh; bit 2 keeps a running refresh instead of restarting
     * it. Example: flags 2 sets needsRefresh, then starts a non-full refresh if none is running,
     * or only updates the UI state if one is. Flags 0 also cancels a running refresh and restarts
     * it in its previous full or partial mode.
     */
    public static void refreshWithFlags(NotificationsViewModel2 viewModel, int flags) {
        boolean markNeedsRefresh;
        boolean allowRestart;
        markNeedsRefresh = (flags & 1) == 0;
        allowRestart = (flags & 2) == 0;
        if (viewModel.account == null) {
            return;
        }
        if (markNeedsRefresh) {
            viewModel.needsRefresh = true;
        }
        if (allowRestart && viewModel.isRefreshing()) {
            // The mode comes from lastRefreshFull, which startRefresh recorded, so the restart
            // keeps the earlier full or partial choice.
            boolean full = viewModel.lastRefreshFull;
            Job job = viewModel.refreshJob;
            if (job != null) {
                job.cancel(null);
            }
            viewModel.refreshJob = null;
            viewModel.startRefresh(full);
            viewModel.updateUiState();
        } else {
            if (!viewModel.isRefreshing()) {
                viewModel.startRefresh(false);
            }
            viewModel.updateUiState();
        }
    }

    /**
     * The Status's sensitive flag is always updated. The row's view data is rebuilt with the new
     * sensitive and expanded flags only when it carries status view data; otherwise the method
     * stops after the first step.
     */
    public static void setStatusFlags(NotificationRow holder, Status status, boolean expanded, boolean sensitive) {
        status.setSensitive(sensitive);
        StatusViewData draft = holder.getViewData().getStatusViewData();
        if (draft == null) {
            return;
        }
        NotificationViewData editor = holder.getViewData();
        StatusViewDataBuilder builder = new StatusViewDataBuilder(draft);
        builder.sensitive = sensitive;
        builder.expanded = expanded;
        StatusViewData updated = builder.build();
        holder.setViewData(editor.withStatusViewData(updated));
    }

    /**
     * Starts one read-marker sync for topStatusId only when an account exists, the
     * syncNotificationsRead preference is on (default true), and bottomStatusId is unset or
     * compares below the top id.
     */
    public final void syncReadMarkers() {
        Account account = this.account;
        if (account != null) {
            SharedPreferences prefs = this.preferences;
            if (prefs.getBoolean("syncNotificationsRead", true)) {
                String topId = this.topStatusId;
                if (topId != null) {
                    String bottomId = this.bottomStatusId;
                    if (bottomId == null || DiffInput.isLessThan(bottomId, topId)) {
                        if (this.syncJob == null) {
                            PreferenceStore context = this.coroutineContext;
                            TimeoutBlock block = new TimeoutBlock(this, account, topId, null);
                            // The job is launched lazily and stored in syncJob before start, so
                            // the field is set before the task can run.
                            Job job = ParamHandler.launch(context, null, FlowMode.LAZY, block, 1);
                            this.syncJob = job;
                            job.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks one screen in priority order. If rows are present, the list is shown. Otherwise, a
     * source state that has loaded (it has a refresh time or items) and is not busy gives the
     * empty screen. Otherwise, a running refresh, a top fetch or a pause gives loading. Failing
     * all that, the last failure, then the cached one, gives a failed screen, with loading as the
     * fallback.
     */
    public final void updateUiState() {
        boolean hasFilteredItems;
        boolean isEmpty;
        Object uiState;
        isEmpty = this.items.isEmpty();
        LoadKey source = this.dataSource;
        FilterState filterState = source != null ? source.currentState() : null;
        GapFailed cached = this.cachedLoadResult;
        if (filterState != null) {
            List list = filterState.items;
            // Example: items are empty, the source state has a refresh time and no items, no job
            // runs and the model is not paused, so this is true and the empty screen shows; a
            // running top fetch would make it false.
            hasFilteredItems = (filterState.pageInfo != null && filterState.pageInfo.getRefreshedAt() != null || !list.isEmpty()) && !isFetchingTop() && !this.isPaused &&
                (list.isEmpty() || !isRefreshing());
        } else {
            hasFilteredItems = false;
        }
        if (!isEmpty) {
            uiState = ShownScreen.INSTANCE;
        } else if (hasFilteredItems) {
            uiState = EmptyScreen.INSTANCE;
        } else if (isRefreshing() || isFetchingTop() || this.isPaused) {
            uiState = LoadingScreen.INSTANCE;
        } else {
            GapFailed lastLoad = this.lastLoadResult;
            uiState = lastLoad != null ? new FailedScreen(lastLoad.getReason()) :
                (cached != null ? new FailedScreen(cached.getReason()) : LoadingScreen.INSTANCE);
        }
        this.loadStateFlow.setValue(uiState);

        BannerState errorInfo = null;
        // The error banner is built only when the list or the loaded-empty screen is visible;
        // otherwise it is cleared to null.
        if (!isEmpty || hasFilteredItems) {
            Account account = this.account;
            if (account != null) {
                String accountId = account.domain;
                FailureReason lastError;
                GapFailed lastLoad = this.lastLoadResult;
                if (lastLoad != null) {
                    lastError = lastLoad.getReason();
                    // A failed load with no reason is reported as INTERNAL_SERVER_ERROR.
                    if (lastError == null) {
                        lastError = FailureReason.INTERNAL_SERVER_ERROR;
                    }
                } else {
                    FailureReason resolved = this.apiService.entryFor(accountId).failure;
                    Long errorId = this.lastErrorId;
                    // When lastErrorId is set, the client's stored failure for the domain is not
                    // shown.
                    if (errorId != null) {
                        resolved = null;
                    }
                    lastError = resolved;
                }
                if (lastError != null) {
                    Long errorId = null;
                    LoadKey dataSource = this.dataSource;
                    if (dataSource != null) {
                        FilterState state = dataSource.currentState();
                        if (state != null && state.pageInfo != null) {
                            errorId = state.pageInfo.getRefreshedAt();
                        }
                    }
                    StoredContentType kind = StoredContentType.NOTIFICATIONS;
                    errorInfo = new BannerState(accountId, lastError, errorId, kind);
                }
            }
        }
        this.errorStateFlow.setValue(errorInfo);

        // The indicator is on while a refresh runs with needsRefresh set, or while the model is
        // paused.
        Boolean value = (isRefreshing() && this.needsRefresh || this.isPaused) ? true : false;
        // The new value is compared with the previous one before it is stored, so stateEvents gets
        // one event per change, not one per call.
        if (!value.equals(this.isLoadingFlow.getValue())) {
            this.stateEvents.send(value);
        }
        this.isLoadingFlow.setValue(value);
    }

    /**
     * Cancels the top fetch and every gap fetch and resets the paging state; refreshJob and the
     * rows are left unchanged.
     */
    public final void clearState() {
        Job job = this.fetchJob;
        if (job != null) {
            job.cancel(null);
        }
        this.fetchJob = null;
        HashMap jobMap = this.pendingFetches;
        Iterable children = jobMap.values();
        for (Job job2 : (Iterable<Job>) children) {
            job2.cancel(null);
        }
        jobMap.clear();
        this.fetchCounts.clear();
        this.missingIds.clear();
        this.cachedLoadResult = null;
        this.pagingOffset = 0;
        this.endReached = false;
    }

    /**
     * Returns the manager's active account object only when its id matches this model's account;
     * otherwise it falls back to this.account, which may be null. Example: manager id 7 and own id
     * 7 return the manager's object; manager id 8 returns this.account.
     */
    public final Account getCurrentAccount() {
        Account account = accountManager.activeAccount;
        if (account != null) {
            Account currentAccount = this.account;
            if (currentAccount == null || account.id != currentAccount.id) {
                account = null;
            }
            if (account != null) {
                return account;
            }
        }
        return this.account;
    }

    /**
     * Scans the rows in order and returns the first notification the predicate accepts.
     * Non-notification rows and rows without a notification are skipped, and null is returned when
     * nothing matches.
     */
    public final Notification findFirstNotification(ItemPredicate predicate) {
        Iterator iterator = this.items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            NotificationListItem item = (NotificationListItem) element;
            Notification result = null;
            if (item instanceof NotificationRow) {
                NotificationRow statusItem = (NotificationRow) item;
                Notification notification = statusItem.getNotification();
                if (notification != null && (Boolean) predicate.matches(notification)) {
                    result = notification;
                }
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * A gap id with a pending fetch shows as loading; its count is 0 when fetchCounts has no entry
     * for it.
     */
    public final NotificationGapItem createLoadingItem(long statusId) {
        boolean isLoading = pendingFetches.containsKey(statusId);
        int count = 0;
        Integer value = (Integer) fetchCounts.get(statusId);
        if (value != null) {
            count = (int) value;
        }
        LoadMoreState loadingState = new LoadMoreState(count, statusId, isLoading);
        return new NotificationGapItem(statusId, loadingState);
    }

    public final boolean isFetchingTop() {
        return fetchJob != null;
    }

    public final boolean isRefreshing() {
        return refreshJob != null;
    }

    /**
     * A gap that already has a fetch is ignored. The job is launched lazily and registered in
     * pendingFetches before rebuildItems runs, so the rebuilt gap row already shows loading when
     * the job starts.
     */
    public final void loadStatusContext(long statusId) {
        Account account = this.account;
        if (account == null) {
            return;
        }

        Long key = statusId;
        if (pendingFetches.containsKey(key)) {
            return;
        }
        missingIds.remove(statusId);

        NotificationFilterKey filter = (NotificationFilterKey) this.filterFlow.getValue();
        CoroutineScope scope = ChannelFactory2.scopeOf(this);
        RetryingRequestSuspend task = new RetryingRequestSuspend(this, account, filter, statusId, null);
        Job job = ParamHandler.launch(scope, null, FlowMode.LAZY, task, 1);
        pendingFetches.put(statusId, job);
        rebuildItems();
        job.start();
    }

    /**
     * Only one top fetch can run at a time. fetchJob is set before addBottomMarker and
     * publishUiState, so the footer and screen show the fetch as running before the job starts.
     */
    public final void fetchNewerStatuses() {
        Account account = this.account;
        if (account == null) {
            return;
        }
        if (isFetchingTop()) {
            return;
        }

        NotificationFilterKey filter = (NotificationFilterKey) this.filterFlow.getValue();
        CoroutineScope scope = ChannelFactory2.scopeOf(this);
        BoundedRetryJob task = new BoundedRetryJob(this, account, filter, null);
        Job job = ParamHandler.launch(scope, null, FlowMode.LAZY, task, 1);
        this.fetchJob = job;
        addBottomMarker();
        publishUiState();
        job.start();
    }

    /**
     * Acts only when the model is attached, the list is empty and the source state has a refresh
     * time.
     */
    public final void checkGapAndFetch(FilterState filterState) {
        boolean shouldCheck = false;
        if (isAttached && items.isEmpty()) {
            Long filterId = filterState.pageInfo != null ? filterState.pageInfo.getRefreshedAt() : null;
            shouldCheck = filterId != null;
        }
        if (!shouldCheck) {
            return;
        }

        PagingController pager = this.pager;
        PagingController.clearQuery(pager);
        // Stops if the pager can load by itself, if any job is running, if the model is paused, if
        // a cached failure exists or if the end has been reached.
        if (pager.canAutoLoad()) { return; }
        if (isRefreshing()) { return; }
        if (isFetchingTop()) { return; }
        if (isPaused) { return; }
        if (cachedLoadResult != null) { return; }
        if (endReached) { return; }

        boolean focusedMode = filterState.hasMore;
        boolean preferFetch = false;
        // A state with more pages advances the pager. Otherwise, a top fetch starts only when the
        // page info has not reached its end.
        if (focusedMode) {
            pager.tryAdvance();
            return;
        }
        boolean queryFocused = filterState.pageInfo != null && filterState.pageInfo.getReachedEnd();
        if (!queryFocused) {
            preferFetch = true;
        }

        if (preferFetch) {
            fetchNewerStatuses();
        }
    }

    /**
     * The pager is scrolled by notificationLimit only when activeFilter still equals the filter
     * flow's value.
     */
    public final void startRefresh(boolean full) {
        Account account = this.account;
        if (account == null) {
            return;
        }

        NotificationFilterKey filter = this.activeFilter;
        Object expectedFilter = this.filterFlow.getValue();
        if (RuntimeChecks.areEqual(filter, expectedFilter)) {
            pager.scrollBy(notificationLimit, true);
        }

        GapFailed initialLoad = cachedLoadResult;
        CoroutineScope scope = ChannelFactory2.scopeOf(this);
        // cachedLoadResult is handed to the task as its initial load. refreshJob is set before
        // start, so isRefreshing is already true when the task runs, and lastRefreshFull lets
        // refreshWithFlags restart in the same mode.
        TimelineRefreshCoroutine task = new TimelineRefreshCoroutine(full, this, account, filter, initialLoad, null);
        Job job = ParamHandler.launch(scope, null, FlowMode.LAZY, task, 1);
        this.refreshJob = job;
        lastRefreshFull = full;
        job.start();
    }

    /**
     * Takes the id of the first row that has a notification with an id. The id is stored only if
     * there is no top id yet or the current one compares below it; it is then saved to
     * preferences, announced through eventHub, and followed by a read-marker sync.
     */
    public final void updateTopStatusId() {
        Account account = this.account;
        if (account == null) {
            return;
        }

        String statusId = null;
        for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
            Object element = iterator.next();
            NotificationListItem row = (NotificationListItem) element;
            NotificationRow itemImpl = row instanceof NotificationRow ? (NotificationRow) row : null;
            if (itemImpl == null) {
                continue;
            }
            Notification notification = itemImpl.getNotification();
            if (notification == null) {
                continue;
            }
            statusId = notification.getId();
            if (statusId != null) {
                break;
            }
        }

        if (statusId == null) { return; }
        String currentId = topStatusId;
        if (currentId != null && !DiffInput.isLessThan(currentId, statusId)) { return; }
        topStatusId = statusId;

        CoroutineUtilsKt.setLastReadNotificationId(preferences, account, statusId);
        NotificationsChangedEvent event = new NotificationsChangedEvent(account.id);
        eventHub.dispatch(event);
        syncReadMarkers();
    }

    /**
     * Drops the rows matched by the predicate, then appends one footer in two cases: the end is
     * reached and no top fetch runs, or rows remain and a top fetch or cached failure exists. The
     * footer carries pagingOffset, id Long.MIN_VALUE and whether a top fetch runs. Example:
     * endReached is true and fetchJob is null, giving a footer with loading false.
     */
    public final void addBottomMarker() {
        Collections2.removeMatching(items, new EntityUnescaper((byte) 13));
        if (endReached && !isFetchingTop() || !items.isEmpty() && (isFetchingTop() || cachedLoadResult != null)) {
            boolean threadLoading = isFetchingTop();
            int offset = pagingOffset;
            LoadMoreState marker = new LoadMoreState(offset, Long.MIN_VALUE, threadLoading);
            items.add(new FooterItem(marker));
        }
    }

    /**
     * Maps each row to its UI form and adds the source filter's key and the window start (both
     * null without a source). It then publishes the page and recomputes the screen state.
     */
    public final void publishUiState() {
        LoadKey dataSource = this.dataSource;
        ArrayList items = this.items;
        ArrayList uiItems = new ArrayList(CollectionSizes.sizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            NotificationListItem item = (NotificationListItem) element;
            uiItems.add(item.toUiItem());
        }

        NotificationFilterKey filter;
        TimelineType timelineId = null;
        if (dataSource != null && (filter = dataSource.getFilter()) != null) {
            timelineId = filter.getKey();
        }

        ListWindow range;
        String rangeId = null;
        if (dataSource != null && (range = dataSource.getWindow()) != null) {
            rangeId = range.getFrom();
        }

        ListPageState pageState = new ListPageState(uiItems, timelineId, rangeId);
        MutableStateFlow stateFlow = this.listStateFlow;
        stateFlow.setValue(pageState);
        updateUiState();
    }

    /**
     * While the model is detached, the types are only stored in pendingReadIds. Otherwise, unless
     * a refresh runs or an empty list is being fetched, it collects the ids of the shown
     * notifications and refreshes when they do not contain all the given values. Example: given
     * {a, b} with {a} shown, it calls refreshWithFlags(this, 2).
     */
    public final void applyNotificationFilter(Set types) {
        if (!this.isAttached) {
            pendingReadIds = types;
            return;
        }
        if (isRefreshing() || items.isEmpty() && isFetchingTop()) {
            return;
        }

        HashSet types2 = new HashSet();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            NotificationListItem item = (NotificationListItem) element;
            NotificationRow notifItem = item instanceof NotificationRow ? (NotificationRow) item : null;
            if (notifItem == null) {
                continue;
            }
            Notification notification = notifItem.getNotification();
            if (notification == null) {
                continue;
            }
            String typeName = notification.getId();
            if (typeName != null) {
                types2.add(typeName);
            }
        }

        if (types2.containsAll(types)) {
            return;
        }

        // Flags 2 marks needsRefresh; no refresh is running at this point, so a non-full refresh
        // starts.
        refreshWithFlags(this, 2);
    }

    /**
     * Unlike refreshWithFlags, this always cancels a running refresh and starts a full one, with
     * needsRefresh set so the indicator shows.
     */
    public final void forceRefresh() {
        if (account == null) { return; }
        Job job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        refreshJob = null;
        needsRefresh = true;
        startRefresh(true);
        updateUiState();
    }

    /**
     * Acts only for the model's own account. It raises lastNotificationId to the greatest of
     * itself and the given values, as ordered by DiffInput.isLessThan, and saves the account only
     * when that value changes.
     */
    public final void updateAccountLanguage(ArrayList languages) {
        Account account = accountManager.activeAccount;
        if (account != null) {
            Account currentAccount = this.account;
            if (currentAccount == null || account.id != currentAccount.id) {
                account = null;
            }
            if (account != null) {
                String preferredLanguage = account.lastNotificationId;
                Iterator iterator = languages.iterator();
                while (iterator.hasNext()) {
                    Object choice = iterator.next();
                    String code = (String) choice;
                    if (DiffInput.isLessThan(preferredLanguage, code)) {
                        preferredLanguage = code;
                    }
                }
                if (!RuntimeChecks.areEqual(account.lastNotificationId, preferredLanguage)) {
                    account.lastNotificationId = preferredLanguage;
                    accountManager.saveAccount(account);
                }
            }
        }
    }

    /**
     * Builds the filter key and the raw settings from the same inputs. Excluded types are parsed
     * from the account only when showNotificationsFilter is on (default true), and hideMutedUsers
     * is inverted for the filter. The locale is the account's accountId, or an empty string when
     * there is none, and both follow flags are false without an account.
     */
    public final NotificationFilterState createFilterState() {
        Account account = this.getCurrentAccount();
        SharedPreferences prefs = this.preferences;
        Set set = EmptySets.INSTANCE;

        boolean showFilter = prefs.getBoolean("showNotificationsFilter", true);
        if (showFilter) {
            String excluded = account != null ? account.notificationTypes : null;
            set = NotificationTypeJson.parseNotificationTypes(excluded);
        }

        boolean hideMuted = prefs.getBoolean("hideMutedUsers", false);
        NotificationFilterKey filter = NotificationFilters.create(set, !hideMuted);

        String locale = null;
        if (account != null) {
            locale = account.accountId;
        }
        String feedLocale = locale == null ? "" : locale;

        boolean followers = account != null && account.filterFollowers;
        boolean following = account != null && account.filterFollows;

        FilterSettings rawInput = new FilterSettings(feedLocale, set, followers, following);
        return new NotificationFilterState(filter, rawInput);
    }

    /**
     * Always publishes the new settings. Only a changed filter key cancels the refresh, clears
     * lastLoadResult and launches a task for the new filter. activeFilter is updated first, so a
     * later startRefresh uses it.
     */
    public final void applyFilterChanges() {
        Account account = this.account;
        if (account == null) { return; }

        NotificationFilterState filterState = this.createFilterState();
        FilterSettings settings = filterState.getSettings();
        MutableStateFlow filterSettingsFlow = this.filterSettingsFlow;
        filterSettingsFlow.setValue(settings);

        NotificationFilterKey filter = filterState.getFilter();
        if (filter.equals(this.activeFilter)) {
            return;
        }
        this.activeFilter = filter;
        Job job = refreshJob;
        if (job != null) {
            job.cancel(null);
        }
        refreshJob = null;
        lastLoadResult = null;
        ParamHandler.launch(ChannelFactory2.scopeOf(this), null, null,
            new NotificationsTask(this, account, filter, null, (byte) 21), 3);
    }

    /**
     * Replaces each gap row with a fresh one built from pendingFetches and fetchCounts, then
     * re-adds the footer and publishes.
     */
    public final void rebuildItems() {
        int count = items.size();
        int i = 0;
        while (i < count) {
            NotificationListItem item = (NotificationListItem) items.get(i);
            if (item instanceof NotificationGapItem) {
                NotificationGapItem loadingItem = (NotificationGapItem) item;
                long id = loadingItem.getId();
                NotificationGapItem newItem = createLoadingItem(id);
                items.set(i, newItem);
            }
            i++;
        }
        addBottomMarker();
        publishUiState();
    }

    public final Object collectNotificationPages(Account account, Continuation task) {
        // Inner suspending lambda captures state and account
        NotificationWindowsLambda action = new NotificationWindowsLambda(this, account);
        // transformLatest restarts the inner collection whenever the filter changes, cancelling
        // the one for the old filter.
        Flow raw = FlowKt.transformLatest(filterFlow, action);

        FilterCombiner transform = new FilterCombiner((byte) 4, null, this);
        CombinedFlow flow = new CombinedFlow(raw, filterSettingsFlow, transform);
        EmojiSyncCollector action2 = new EmojiSyncCollector(this, (byte) 1);
        Object pauseTask = FlowOps.onDispatcher(flow, Defaults2.DEFAULT).collect(action2, task);
        // Returns the suspension marker when the collection suspends; otherwise returns
        // UnitValue.INSTANCE.
        if (pauseTask == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return pauseTask;
        }
        return UnitValue.INSTANCE;
    }

    /** Drops the rows and cancels their fetches, before the list starts over under another filter. */
    public final void clearItems() {
        clearState();
        this.items = new ArrayList();
    }

    /** After a refresh from the top: the footer's fetch count and end start over. */
    public final void invalidateList() {
        // Unlike clearState, this keeps the fetch jobs, the counts and the cached failure.
        this.pagingOffset = 0;
        this.endReached = false;
    }
}
