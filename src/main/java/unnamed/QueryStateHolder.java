/*
 * Holds the paging state of one account's query: a PagingController, a replaying flow of
 * FilterState snapshots, boolean flows for loading and refreshing, a nullable error flow and an
 * unbounded retry channel exposed as retryFlow. start stores a collect Job once and calls
 * launchLoad, which stores the MediaPagesKt.loadBlock Job in loadJob. maybeLoadNextPage stores
 * either a gapBlock or a LoadPageContinuation block in prefetchJob, and no new Job is made while
 * the stored one is active. handleEvent clears or records the error for GapLoaded and GapFailed
 * events. buildItemRequest, buildEmptyState and shouldShowMore turn a snapshot plus the current
 * flow values into display decisions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class QueryStateHolder
{

    public final long accountId;
    /**
     * Set once by start and never cleared here, so start does its work only on the first call.
     */
    public Job collectJob;
    public final CoroutineScope scope;
    public final fz2 eventHandler;
    public final SharedFlow pageStateFlow;
    public final PagingController pager;
    /**
     * Job from maybeLoadNextPage; while it is active, maybeLoadNextPage and refreshIfNeeded start
     * nothing.
     */
    public Job prefetchJob;
    public final Provider2 clock;
    public final Flow retryFlow;
    public final MutableStateFlow refreshingState;
    public final MutableStateFlow loadingState;
    public final StateFlow refreshingStateFlow;
    public final StateFlow loadingStateFlow;
    public final MutableSharedFlow pageFlow;
    public final StoredTimelineCache queryState;
    /**
     * Job from launchLoad; launchLoad does nothing while it is active.
     */
    public Job loadJob;
    public final TimelineType pagingConfig;
    public final BinaryOperation combiner;
    public final UploadOptions dispatcher;
    public final Channel retrySignal;
    public final MutableStateFlow errorState;
    public final StateFlow errorStateFlow;
    /**
     * Keeps maybeLoadNextPage from starting loads; retry clears it.
     */
    public boolean isSuspended;

    public QueryStateHolder(CoroutineScope coroutinescopeholder, StoredTimelineCache cacheholder, long l, TimelineType timelinetype,
        fz2 function1, UploadOptions uploadoptions, BinaryOperation mapper,
        Provider2 provider ,int j)
    {
        // j is a flag mask: bit 0x40 raises the window from 40 to 80 and bit 0x80 discards mapper,
        // so j = 0xC0 gives window 80 and a null combiner.
        int windowSize = 40;
        if((j & 0x40) != 0)
            windowSize = 80;
        if((j & 0x80) != 0)
            mapper = null;
        scope = coroutinescopeholder;
        queryState = cacheholder;
        accountId = l;
        pagingConfig = timelinetype;
        eventHandler = function1;
        dispatcher = uploadoptions;
        combiner = mapper;
        clock = provider;
        // QueryChangeListener's kind 2 (the page's status filter: none) is written out here; flags 256
        // keep the absent onChange, and the updates are StoreQueryAction kind 4, as that constructor (ActionDispatcher,
        // commented out) gives them.
        pager = new PagingController(coroutinescopeholder, cacheholder, l, () -> null, new ListWindow(windowSize, null), windowSize, 400, null, new StoreQueryAction((byte) 4));
        // kotlinx's MutableSharedFlow; it replays the latest page (read by handleEvent) to a view made later.
        pageFlow = SharedFlowKt.MutableSharedFlow(1, 2, BufferOverflow.SUSPEND);
        // Snapshots go through pageFlow; handleEvent reads the latest one from its replay cache.
        pageStateFlow = FlowHelpers.a(pageFlow);
        // Loading and refreshing start false and the error starts null; the null error is what
        // refreshIfNeeded, shouldShowMore and buildEmptyState test.
        loadingState = StateFactory.create(Boolean.valueOf(false));
        loadingStateFlow = FlowHelpers.b(loadingState);
        refreshingState = StateFactory.create(Boolean.valueOf(false));
        refreshingStateFlow = FlowHelpers.b(refreshingState);
        errorState = StateFactory.create(null);
        errorStateFlow = FlowHelpers.b(errorState);
        // Capacity 0x7fffffff is kotlinx's unlimited buffer, so retry signals queue up rather than
        // being dropped.
        retrySignal = ChannelKt.Channel(0x7fffffff, BufferOverflow.SUSPEND, null);
        retryFlow = ChannelFlows.flowNoRetain(retrySignal);
    }

    public final BannerState buildItemRequest(FilterState filterstate, boolean b, String s, StoredContentType callback)
    {
        // These calls throw NullPointerException for a null snapshot or string.
        filterstate.getClass();
        s.getClass();
        // A banner is returned only when b is true and the current error carries a non-null
        // reason; the snapshot's refresh time goes into it.
        if(b)
        {
            ListFailure failure = (ListFailure)((StateFlow)errorStateFlow).getValue();
            if(failure != null)
            {
                FailureReason reason = failure.reason;
                if(reason != null)
                    return new BannerState(s, reason, filterstate.pageInfo.getRefreshedAt(), callback);
            }
        }
        return null;
    }

    public final LoadError buildEmptyState(FilterState filterstate, boolean b)
    {
        // An error state comes back only when b is false, the snapshot is null or has neither a
        // refresh time nor items, nothing is loading or refreshing, and an error is recorded.
        if(!b)
        {
            if(filterstate != null && (filterstate.pageInfo.getRefreshedAt() != null || !filterstate.items.isEmpty()))
            {
                return null;
            }
            if(!((Boolean)((StateFlow)loadingStateFlow).getValue()).booleanValue() && !((Boolean)((StateFlow)refreshingStateFlow).getValue()).booleanValue())
            {
                ListFailure failure = (ListFailure)((StateFlow)errorStateFlow).getValue();
                if(failure != null)
                    return new LoadError(failure.reason);
            }
        }
        return null;
    }

    public final void maybeLoadNextPage()
    {
        // Returns early when the pager has no snapshot yet.
        FilterState state = pager.currentSnapshot();
        int pageSize = pager.pageSize;
        if(state == null)
            return;
        PageInfo pagingstate = state.pageInfo;
        List list = state.items;
        Job job = prefetchJob;
        // Goes on only with no active prefetch, an idle pager, auto-load off or a snapshot not
        // ready, and either items present or no load running with a next cursor available.
        if((job == null || !job.isActive()) && pager.isIdle() && (!pager.autoLoad || !state.ready) && (!list.isEmpty() || !((Boolean)((StateFlow)loadingStateFlow).getValue()).booleanValue() && pagingstate.getNextCursor() != null))
        {
            // Finds the first item that is not a KeywordFilter; for [KeywordFilter, KeywordFilter,
            // X] that is X.
            Iterator iterator = list.iterator();
            ByteSourceReader marker;
            do
            {
                if(!iterator.hasNext())
                {
                    marker = null;
                    break;
                }
                Object item = iterator.next();
                // A LoadMoreMarker is a gap row: a row that is no stored status.
                if(item instanceof KeywordFilter)
                    continue;
                marker = (ByteSourceReader)item;
                break;
            } while(true);
            CoroutineScope coroutinescope = scope;
            // With such an item the method returns here whether or not a gap load started, so the
            // page load below is tried only when the list is empty or every item is a
            // KeywordFilter.
            if(marker != null)
            {
                if(!isSuspended)
                {
                    pager.shiftIndex(pageSize);
                    // ApiCallContinuation2's kind 14 (the gap's load), written out in MediaPages.kt (gapBlock).
                    prefetchJob = ug5.v(coroutinescope, null, null, new InvokeBlock((byte)16, null, this, MediaPagesKt.gapBlock(this, marker)), 3);
                }
                return;
            }
            // A page load starts only when the pager cannot advance, the end has not been reached
            // and loading is not suspended.
            if(!pager.tryAdvance() && !pagingstate.getReachedEnd() && !isSuspended)
            {
                pager.shiftIndex(pageSize);
                LoadPageContinuation block = new LoadPageContinuation((byte)14, null, this);
                prefetchJob = ug5.v(coroutinescope, null, null, new InvokeBlock((byte)16, null, this, block), 3);
            }
        }
    }

    public final boolean refreshIfNeeded()
    {
        // Returns true only after calling launchLoad: that happens when tryLoad is false, no error
        // is recorded and no prefetch is active. launchLoad may still skip its work if loadJob is
        // active.
        if(!pager.tryLoad() && ((StateFlow)errorStateFlow).getValue() == null)
        {
            Job job = prefetchJob;
            if(job == null || !job.isActive())
            {
                launchLoad();
                return true;
            }
        }
        return false;
    }

    public final Object handleEvent(Object event, Continuation continuation)
    {
        if(event instanceof GapLoaded)
        {
            errorState.setValue(null);
            if(combiner != null)
            {
                Object result = combiner.combine(((GapLoaded)event).getIds(), continuation);
                // A suspended result is passed straight back so the caller suspends too.
                if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
                    return result;
            }
            return UnitObject.instance;
        }
        if(event instanceof GapFailed)
        {
            EmptyHolder.defaultHandler.getClass();
            FailureReason reason = ((GapFailed)event).getReason();
            // The failure is stamped with the time from clock.
            ListFailure failure = new ListFailure(reason, ((Number)clock.get()).longValue());
            errorState.getClass();
            // compareAndSet from null keeps the first recorded error if one is already set.
            errorState.compareAndSet(null, failure);
            // With a reason the failure is only recorded; without one, a retry may be signalled
            // below.
            if(reason != null)
            {
                return UnitObject.instance;
            }
            FilterState state = (FilterState)CollectionUtils.firstOrNull(pageFlow.getReplayCache());
            if(state != null)
            {
                List list = state.items;
                ArrayList arraylist = new ArrayList(list.size());
                ByteSourceReader item;
                // collect the leading status items
                for(Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(((KeywordFilter) (item)).status))
                {
                    item = (ByteSourceReader)iterator.next();
                    if(!(item instanceof KeywordFilter))
                        break;
                }

                // Signals a retry only if at least one leading KeywordFilter was found; with [KF
                // a, KF b, X, KF c], two statuses are gathered and one signal is sent.
                if(!arraylist.isEmpty())
                {
                    Object result = retrySignal.send(UnitObject.instance, continuation);
                    if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
                        return result;
                }
            }
            return UnitObject.instance;
        }
        // Any other event must pass jl3.c against EmptyValueHolder.INSTANCE, or
        // TypeDispatcher.throwUnsupported is called.
        if(!jl3.c(event, EmptyValueHolder.INSTANCE))
        {
            TypeDispatcher.throwUnsupported();
            return null;
        }
        return UnitObject.instance;
    }

    public final void launchLoad()
    {
        Job job = loadJob;
        if(job != null && job.isActive())
        {
            return;
        } else
        {
            // The pager is moved by one page before the load block's Job is stored.
            PagingController.scrollByPage(pager, true);
            // LambdaContinuation2's kind 6 (the newest page's load), written out in MediaPages.kt.
            loadJob = ug5.v(scope, null, null, MediaPagesKt.loadBlock(this), 3);
            return;
        }
    }

    public final void retry()
    {
        // Clears the suspension so maybeLoadNextPage can load again, then calls launchLoad.
        isSuspended = false;
        launchLoad();
    }

    public final boolean shouldShowMore(FilterState filterstate, boolean b)
    {
        // Returns false when b is true, the snapshot is null or a refresh is running, and true
        // when items are empty but a refresh time exists. Otherwise it returns false while loading
        // and true at the end; before the end it returns true only when an error is recorded and
        // the snapshot has items or a refresh time.
        if(!b && filterstate != null)
        {
            List list = filterstate.items;
            PageInfo pageinfo = filterstate.pageInfo;
            if(!((Boolean)((StateFlow)refreshingStateFlow).getValue()).booleanValue())
            {
                if(!list.isEmpty() || pageinfo.getRefreshedAt() == null)
                {
                    if(((Boolean)((StateFlow)loadingStateFlow).getValue()).booleanValue())
                        return false;
                    if(!pageinfo.getReachedEnd())
                    {
                        if(pageinfo.getRefreshedAt() == null && list.isEmpty())
                            return false;
                        if(((StateFlow)errorStateFlow).getValue() == null)
                            return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final void start()
    {
        // Only null is checked, so a finished collectJob still blocks a second start.
        if(collectJob != null)
        {
            return;
        } else
        {
            CollectBlock block = new CollectBlock((byte)12, null, this);
            collectJob = ug5.v(scope, null, null, block, 3);
            launchLoad();
            return;
        }
    }
}
