/*
 * Controls a window over a keyword-addressed list. stateFlow holds the current ListWindow (limit
 * and from key), and snapshot pairs the window a load answered with the FilterState it produced.
 * Scrolling grows limit by pageSize up to maxItems, then moves from to a KeywordFilter found in
 * the snapshot. Every change goes through setState, which publishes to the flow and the updates
 * callback. buildFlow registers the loader, and tryLoad then launches a PagedStatusFetcher job on
 * scope when the controller is idle. query names the keyword the window is anchored on.
 */
package unnamed;

import kotlin.Pair;

import java.util.ArrayList;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PagingController {

    public final CoroutineScope scope;
    public final StoredTimelineCache dispatcher;
    public final long delayMillis;
    public final Function0 source;
    public final ListWindow initialState;
    public final int pageSize;
    /**
     * Narrowed to short from the int argument; the constructor's initial clamp uses the unnarrowed
     * int.
     */
    public final short maxItems;
    public final Function1 onChange;
    public final Function1 updates;

    public final MutableStateFlow stateFlow;

    /** View of {@link #stateFlow}. */
    public final StateFlow stateView;
    
    public Job job;
    
    /**
     * Pairs the window a result belongs to with its FilterState; isIdle compares the first half
     * with the current window.
     */
    public volatile Pair snapshot;
    
    public fz2 loader;
    
    public String query;
    
    public boolean autoLoad;

    /** The cached page the windows are over and what fetches its pages (set by observe). */
    public TimelineType type;

    public UploadOptions pager;

    public PagingController(
            CoroutineScope scope,
            StoredTimelineCache dispatcher,
            long delayMillis,
            Function0 source,
            ListWindow initialState,
            int pageSize,
            int maxItems,
            Function1 onChange,
            Function1 updates) {
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.delayMillis = delayMillis;
        this.source = source;
        this.initialState = initialState;
        this.pageSize = pageSize;
        this.maxItems = (short) maxItems;
        this.onChange = onChange;
        this.updates = updates;
        // The initial limit is clamped with bounds 1 and maxItems before the flow is created; from
        // is kept as given.
        int clampedLimit = AvatarLoader.clamp(initialState.limit, 1, maxItems);
        String from = initialState.from;
        this.stateFlow = StateFactory.create(new ListWindow(clampedLimit, from));
        this.stateView = FlowHelpers.b(this.stateFlow);
    }

    /**
     * With flags (the list members screen's): bit 128 drops onChange; updates is a StoreQueryAction
     * of kind 4.
     */
    public PagingController(CoroutineScope scope, StoredTimelineCache dispatcher, long delayMillis,
            Function0 source, ListWindow initialState, int pageSize, int maxItems, Function1 onChange,
            int flags) {
        this(scope, dispatcher, delayMillis, source, initialState, pageSize, maxItems,
                (flags & 128) != 0 ? null : onChange, new StoreQueryAction((byte) 4));
    }

    /**
     * Delegates the same way for a scope holder, provider and action dispatcher: bit 128 drops
     * onChange, and updates becomes a kind 4 StoreQueryAction.
     */
    public PagingController(CoroutineScopeHolder scope, StoredTimelineCache dispatcher, long delayMillis,
            Provider2 source, ListWindow initialState, int pageSize, int maxItems, ActionDispatcher onChange,
            int flags) {
        this(scope, dispatcher, delayMillis, source, initialState,
                pageSize, maxItems,
                (flags & 128) != 0 ? null : onChange,
                new StoreQueryAction((byte) 4));
    }

    /**
     * Returns the text of the first KeywordFilter at or after startIndex, or null if there is
     * none; a startIndex at or past the size returns null straight away.
     */
    public static final String findQueryFrom(FilterState filterState,
                                             int startIndex) {
        ArrayList items = filterState.items;
        int size = items.size();
        for (int i = startIndex; i < size; i++) {
            ByteSourceReader item = (ByteSourceReader) items.get(i);
            if (item instanceof KeywordFilter) {
                return ((KeywordFilter) item).text;
            }
        }
        return null;
    }

    public static void advancePage(PagingController controller) {
        controller.shiftIndex(controller.pageSize);
    }

    public static void scrollByPage(PagingController controller, boolean fromNewer) {
        controller.scrollBy(controller.pageSize, fromNewer);
    }

    /**
     * Restores the initial limit through reset, which also clears query and autoLoad and cancels
     * any running job.
     */
    public static void resetToInitial(PagingController controller) {
        controller.reset(controller.initialState.limit);
    }

    public static void clearQuery(PagingController controller) {
        controller.query = null;
    }

    /**
     * Null until a snapshot has been published.
     */
    public final FilterState currentSnapshot() {
        Pair current = this.snapshot;
        if (current != null) {
            return (FilterState) current.getSecond();
        }
        return null;
    }

    /**
     * True only when idle and the snapshot holds this exact FilterState instance; the check
     * compares references, not equals.
     */
    public final boolean isCurrent(FilterState filterState) {
        filterState.getClass();
        if (!isIdle()) {
            return false;
        }
        Pair current = this.snapshot;
        return (current != null ? (FilterState) current.getSecond() : null)
                == filterState;
    }

    /**
     * Grows the window limit by pageSize, capped at maxItems.
     * Once the snapshot holds maxItems items, the window is
     * moved to start at a later keyword instead.
     */
    public final void shiftIndex(int pageSize) {
        FilterState filterState = currentSnapshot();
        ListWindow state = (ListWindow) stateFlow.getValue();
        int number = (filterState != null)
                ? filterState.items.size() : 0;
        int maxItems = this.maxItems;
        // Example: maxItems 100, pageSize 20, 100 items, query at index 35 gives offset min(20,
        // 35) = 20, and from becomes the first keyword at or after 20. With no query (-1), offset
        // is pageSize.
        if (filterState != null && number >= maxItems) {
            // Snapshot full: move the window start,
            // unless the query is set but not found (-2).
            int index = indexOfQuery(filterState);
            if (index != -2) {
                // Index 0 also takes pageSize, because only a positive index limits the offset.
                int offset = (index > 0)
                        ? Math.min(pageSize, index)
                        : pageSize;
                String from = findQueryFrom(
                        filterState, offset);
                if (from != null) {
                    setState(new ListWindow(maxItems, from));
                }
            }
        } else {
            // Extend from the larger of the current
            // limit and the snapshot size.
            int base = Math.max(
                    state.limit, number);
            // For example, limit 40, a 50-item snapshot and pageSize 20 give 70, then the cap at
            // maxItems applies.
            int newLimit = base + pageSize;
            if (newLimit > maxItems) {
                newLimit = maxItems;
            }
            String from = state.from;
            setState(new ListWindow(
                    newLimit, from));
        }
    }

    public final void scrollBy(int delta,
                                boolean fromNewer) {
        FilterState filterState = currentSnapshot();
        // Nothing scrolls until a non-empty snapshot exists.
        if (filterState == null
                || filterState.items.isEmpty()) {
            return;
        }
        ListWindow state = (ListWindow) stateFlow.getValue();
        // For example, limit 80, delta 20 and maxItems 100 give 100; once limit reaches maxItems,
        // later calls take the trim path below.
        if (state.limit < this.maxItems) {
            // Growth phase: extend limit, clamped
            // to maxItems.
            int newLimit = state.limit + delta;
            int maxItems = this.maxItems;
            if (newLimit > maxItems) {
                newLimit = maxItems;
            }
            String from = state.from;
            setState(new ListWindow(
                    newLimit, from));
            return;
        }
        // Trim phase (limit capped, from moves).
        int index = indexOfQuery(filterState);
        int pageSize = this.pageSize;
        int maxItems = this.maxItems;
        // Toward newer, the window restarts at the snapshot's first keyword only once the query
        // keyword is at least one page in.
        if (fromNewer) {
            if (index >= pageSize) {
                String from = findQueryFrom(
                        filterState, 0);
                if (from != null) {
                    setState(new ListWindow(
                            maxItems, from));
                }
            }
        } else {
            // Toward older, maxItems 100 and pageSize 20 give a trigger of 60, so an anchor at
            // index 60 or later shifts by a page; with these numbers a missing query (-1 or -2)
            // does not shift.
            int trigger = maxItems - pageSize * 2;
            if (index >= trigger) {
                shiftIndex(pageSize);
            }
        }
    }

    /**
     * Cancels any running load before clearing query and autoLoad. It then sets a window with no
     * from key and the limit clamped to 1..maxItems.
     */
    public final void reset(int initialLimit) {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.query = null;
        this.autoLoad = false;
        int newLimit = AvatarLoader.clamp(
                initialLimit, 1, this.maxItems);
        setState(new ListWindow(
                newLimit, null));
    }

    /**
     * Stores the loader that tryLoad launches with; until this runs, tryLoad can return true but
     * never starts a job.
     */
    public final SuspendCallable buildFlow(fz2 onResult) {
        onResult.getClass();
        this.loader = onResult;
        // ApiCallContinuation kind 14 (each window's flow, paired with its window) is Effect's transformLatest.
        Effect upstream = new Effect(this.stateFlow, onResult);
        FlowSuspendLambda suspendBody = new FlowSuspendLambda((byte) 16, null, this);
        return new SuspendCallable(upstream, suspendBody);
    }

    public final boolean isIdle() {
        Pair current = this.snapshot;
        // True when the snapshot's window equals the current window and the job is either absent
        // or done.
        if (DrawerUtils.equalsNullSafe(
                current != null ? (ListWindow) current.getFirst() : null,
                stateFlow.getValue())) {
            Job job = this.job;
            if (job == null || job.isCompleted()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Short-circuits, so tryLoad is not called when autoLoad is false.
     */
    public final boolean canAutoLoad() {
        return this.autoLoad && tryLoad();
    }

    public final StateFlow getStateView() {
        return this.stateView;
    }

    public final void setState(ListWindow listWindow) {
        MutableStateFlow stateFlow = this.stateFlow;
        // An equal window is dropped, so updates fires only on a real change.
        if (DrawerUtils.equalsNullSafe(
                stateFlow.getValue(), listWindow)) {
            return;
        }
        stateFlow.getClass();
        stateFlow.setValue(listWindow);
        this.updates.invoke(listWindow);
    }


    /**
     * Advances only when idle and the snapshot reports more items; returns whether shiftIndex ran.
     */
    public final boolean tryAdvance() {
        FilterState filterState = currentSnapshot();
        if (filterState == null) {
            return false;
        }
        if (!isIdle() || !filterState.hasMore) {
            return false;
        }
        shiftIndex(this.pageSize);
        return true;
    }


    /**
     * The query is always replaced, even by null; a null autoLoad keeps the current flag.
     */
    public final void setQuery(String query, Boolean autoLoad) {
        this.query = query;
        if (autoLoad != null) {
            this.autoLoad = autoLoad;
        }
    }


    /**
     * Returns the index of the keyword matching the query,
     * -1 when no query is set and -2 when it is not found.
     */
    public final int indexOfQuery(FilterState filterState) {
        String query = this.query;
        if (query == null) {
            return -1;
        }
        ArrayList items = filterState.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ByteSourceReader item = (ByteSourceReader) items.get(i);
            // The first matching keyword wins; later duplicates are ignored.
            if ((item instanceof KeywordFilter) && DrawerUtils.equalsNullSafe(((KeywordFilter) item).text, query)) {
                return i;
            }
        }
        return -2;
    }


    public final boolean tryLoad() {
        Pair current = this.snapshot;
        if (current == null) {
            return false;
        }
        ListWindow state = (ListWindow) current.getFirst();
        FilterState filterState = (FilterState) current.getSecond();
        if (!filterState.ready) {
            return false;
        }
        // Launching needs an idle controller, a query that is unset or found, a keyword in the
        // snapshot and a registered loader; if any is missing, nothing starts.
        if (isIdle() && indexOfQuery(filterState) != -2) {
            // Load from the first keyword of the snapshot.
            String from = findQueryFrom(
                    filterState, 0);
            if (from != null) {
                fz2 activeLoader = this.loader;
                if (activeLoader != null) {
                    // The job is kept so reset can cancel it and isIdle can wait for it; the
                    // fetcher receives the snapshot's own window and state.
                    this.job = ug5.v(
                            this.scope,
                            null,
                            null,
                            new PagedStatusFetcher(
                            this, from,
                            activeLoader,
                            state,
                            filterState),
                            3);
                }
            }
        }
        // A ready snapshot counts as handled even when
        // nothing was launched.
        return true;
    }


}
