/*
 * Drives a chat message list in a RecyclerView. Entries live in items, headerItems are placed
 * before them, and submitItems pushes both through an AsyncListDiffer whose committed list backs
 * the adapters. Page loads (loadOlderPage, loadNewerPage, loadDeferredPage) and gap fills
 * (fillGapAt) launch coroutines on the activity's lifecycle scope. The loading, fetchingTop,
 * pendingFetch and selectedItems state keeps those launches from overlapping. updateItems replaces
 * the whole list, cutting very long lists down to a window around what is on screen, and then
 * refreshes the status banner through updateStatus.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import kotlin.LazyKt;
import android.content.SharedPreferences;

import androidx.paging.LoadState;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import social.ree.chudsky.R;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class ChatTimeline {
    public final ChatActivity chatActivity;

    public final RecyclerHolder binding;

    public final SharedPreferences prefs;

    public final String chatId;

    public final Lazy viewModelLazy;

    /**
     * Anchor passed to the refresh in saveTimelinePosition and to the status banner; when null,
     * saveTimelinePosition uses the view model's current time instead.
     */
    public Long anchorId;

    public final Lazy contentLazy;

    /**
     * loadDeferredPage clears this only once it finds a message id to fetch from, so a call with
     * no messages leaves it set for a later retry.
     */
    public boolean pendingFetch;

    public final Lazy repositoryLazy;

    public final Lazy settingsLazy;

    /**
     * While true, loadNewerPage does nothing; updateItems resets it when trimming drops the newest
     * message.
     */
    public boolean exhausted;

    public final Lazy spanCountLazy;

    public boolean active;

    public boolean loading;

    public final long startId;

    public final String startKey;

    /**
     * Entries in display order without headers; an index here is an adapter position minus the
     * number of header items.
     */
    public final PairedItemList items;

    /**
     * Gaps whose load is in flight; fillGapAt relies on the result of add to refuse starting the
     * same gap twice.
     */
    public final LinkedHashSet selectedItems;

    /**
     * Gaps that automatic fills skip; a manual fill removes its gap from this set before loading.
     */
    public final LinkedHashSet pinnedItems;

    public final SpatialAudioController dispatcher;

    public List headerItems;

    public boolean emptyVisible;

    public Throwable error;

    /**
     * Holds the list last committed by the differ; fillGapAt and getGapAt read adapter positions
     * from it, not from items.
     */
    public final AsyncListDiffer pager;

    public final ChatReactionAdapter loadAdapter;

    public final NetworkStateAdapterDelegate loadStateAdapter;

    public final ScrollListener scrollListener;

    public FailureReason cachedStatus;

    /**
     * Set when loadOlderPage is called during a running load, instead of starting a second one.
     */
    public boolean refreshQueued;

    public boolean ready;

    /**
     * True while the load started by loadNewerPage runs; it blocks further such loads and stops
     * updateItems from changing the footer state.
     */
    public boolean fetchingTop;

    public ChatTimeline(ChatActivity activity, RecyclerHolder binding, SharedPreferences prefs, ChatActivity hostActivity, Account account, String chatId, String statusId) {
        this.chatActivity = activity;
        this.binding = binding;
        this.prefs = prefs;
        this.chatId = chatId;
        LazyMode mode = LazyMode.SYNCHRONIZED;
        Lazy lazy = LazyFactory.lazy(mode, new ChatDependencyProvider(activity, (byte) 9));
        this.viewModelLazy = lazy;
        this.contentLazy = LazyFactory.lazy(mode, new ChatDependencyProvider(activity, (byte) 10));
        this.repositoryLazy = LazyFactory.lazy(mode, new ChatDependencyProvider(activity, (byte) 11));
        this.settingsLazy = LazyFactory.lazy(mode, new ChatDependencyProvider(activity, (byte) 12));
        ReportTask spanCountProvider = new ReportTask(this, (byte) 0);
        this.spanCountLazy = LazyKt.lazy(spanCountProvider);
        // The account id keys the refresh in saveTimelinePosition, and the domain selects the
        // repository entry read in updateStatus.
        this.startId = account.id;
        this.startKey = account.domain;
        ClickListener deselect = new ClickListener(this, (byte) 18);
        this.items = new PairedItemList(deselect);
        this.selectedItems = new LinkedHashSet();
        this.pinnedItems = new LinkedHashSet();
        this.dispatcher = new SpatialAudioController();
        this.headerItems = EmptyList.INSTANCE;
        AdapterCallback adapterCallback = new AdapterCallback(this);
        DiffCallback diffCallback = new DiffCallback((byte) 29);
        // Shared two-thread pool for diffing, created on first use
        ExecutorService executor;
        // The lock makes concurrent constructions share one pool rather than each creating its
        // own.
        synchronized (BackgroundExecutors.lock) {
            executor = BackgroundExecutors.diffExecutor;
            if (executor == null) {
                executor = Executors.newFixedThreadPool(2);
                BackgroundExecutors.diffExecutor = executor;
            }
        }
        AsyncDifferConfig dispatcher = new AsyncDifferConfig.Builder(diffCallback).setBackgroundThreadExecutor(executor).build();
        this.pager = new AsyncListDiffer(adapterCallback, dispatcher);
        AdapterCallback adapterCallback2 = new AdapterCallback(this);
        String accountDomain = account.accountId;
        AbsoluteTimeFormat timeFormat = FilterUtils.getDateFormatter(activity, prefs, false);
        ChatReactionAdapter adapter = new ChatReactionAdapter(adapterCallback2, hostActivity, accountDomain, statusId, timeFormat);
        this.loadAdapter = adapter;
        ReportTask reportTask = new ReportTask(this, (byte) 1);
        ReportTask source = new ReportTask(this, (byte) 2);
        this.loadStateAdapter = new NetworkStateAdapterDelegate(reportTask, source);
        RecyclerView list = binding.recyclerView;
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // updates can skip a full relayout.
        list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Stacking from the end lays the list out from the bottom, so the entries at the end of
        // items are shown first.
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        RecyclerView recyclerView = binding.recyclerView;
        // The message adapter comes first and the load-state adapter after it, so loading and
        // error rows appear below the last entry.
        RecyclerView.Adapter[] items = new RecyclerView.Adapter[]{this.loadAdapter, this.loadStateAdapter};
        ConcatAdapter adapter2 = new ConcatAdapter(items);
        recyclerView.setAdapter(adapter2);
        this.scrollListener = new ScrollListener(layoutManager, this, (byte) 2);
        binding.recyclerView.addOnScrollListener(this.scrollListener);
    }

    public final ChatRepository getViewModel() {
        return (ChatRepository) this.viewModelLazy.getValue();
    }

    public final int getSpanCount() {
        return ((Number) this.spanCountLazy.getValue()).intValue()
                ;
    }

    /**
     * Hands the entries, the account id, the chat id and an anchor to a refresh coroutine launched
     * on the view model's own scope and dispatcher.
     */
    public final void saveTimelinePosition() {
        ChatRepository viewModel = getViewModel();
        List snapshot = CollectionUtils.toList(this.items);
        Long anchorId = this.anchorId;
        long anchor = anchorId != null ? anchorId.longValue() : getViewModel().currentTime();
        ChatRepository model = viewModel;
        String chatId = this.chatId;
        long startId = this.startId;
        Long boxedStartId = startId;
        ChatKey key = new ChatKey(boxedStartId, chatId);
        // Only the latest request for this key is allowed to complete
        long requestId = model.getIdCounter().incrementAndGet();
        model.getGenerations().put(key, requestId);
        CoroutineLauncher.launch(model.getScope(), model.getDispatcher(), null, RefreshMessagesCoroutineKt.RefreshMessagesCoroutine(model, key, requestId, snapshot, startId, anchor, chatId), 2);
    }

    /**
     * Starts loading the gap shown at an adapter position and returns true only when a load was
     * launched. The gap needs entries with messages on both sides. Automatic calls also need the
     * gap to be unpinned and dispatcher.isTrackChanged to agree, while manual calls unpin it
     * first.
     */
    public final boolean fillGapAt(int position, boolean automatic, boolean reverse) {
        List snapshot = this.pager.getCurrentList();
        TimelineItem item = (TimelineItem) CollectionUtils.getOrNull(position, snapshot);
        PairedItemList items = this.items;
        int index = -1;
        search:
        {
            if (item != null) {
                // Headers are prepended in submitItems, so they are counted to turn the adapter
                // position into an index in items; position 5 with two headers gives offset 3.
                int headerCount;
                if (snapshot.isEmpty()) {
                    headerCount = 0;
                } else {
                    Iterator iterator = snapshot.iterator();
                    headerCount = 0;
                    while (iterator.hasNext()) {
                        // The negative check only catches int overflow of the count, in which case
                        // the Kotlin helper throws.
                        if ((TimelineItem) iterator.next() instanceof ChatHeaderItem && ++headerCount < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                int offset = position - headerCount;
                // The fast path compares by identity; if the differ's list and items disagree
                // there, the entry is searched for by id instead.
                if (CollectionUtils.getOrNull(offset, items.entries) == item) {
                    index = offset;
                } else {
                    int matchIndex;
                    matched:
                    {
                        // A LastStatus is matched by message id and a LoadingGap by gap id; any
                        // other item type, or no match, leaves index at -1, so no gap is found and
                        // the method returns false.
                        if (!(item instanceof LastStatus)) {
                            if (item instanceof LoadingGap) {
                                Iterator iterator = items.iterator();
                                matchIndex = 0;
                                while (iterator.hasNext()) {
                                    ChatGap gap = (ChatGap) ((ChatEntry) iterator.next()).getGap();
                                    if (Util.equalsNullSafe(gap != null ? gap.id : null, ((LoadingGap) item).id)) {
                                        break matched;
                                    }
                                    matchIndex++;
                                }
                            }
                            break search;
                        }
                        Iterator iterator = items.iterator();
                        matchIndex = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                break search;
                            }
                            ChatMessage message = (ChatMessage) ((ChatEntry) iterator.next()).getMessage();
                            if (Util.equalsNullSafe(message != null ? message.getId() : null, ((LastStatus) item).id)) {
                                break;
                            }
                            matchIndex++;
                        }
                    }
                    index = matchIndex;
                }
            }
        }

        ChatEntry current = (ChatEntry) CollectionUtils.getOrNull(index, items);
        ChatGap gap;
        if (current != null) {
            gap = (ChatGap) current.getGap();
        } else {
            gap = null;
        }

        // The message above the gap becomes top and the one below becomes anchor; getOrNull yields
        // null past either end, so a gap at the first or last index is never filled.
        ChatEntry previous = (ChatEntry) CollectionUtils.getOrNull(index - 1, items);
        ChatMessage top;
        if (previous != null) {
            top = (ChatMessage) previous.getMessage();
        } else {
            top = null;
        }

        ChatEntry next = (ChatEntry) CollectionUtils.getOrNull(index + 1, items);
        ChatMessage anchor = next != null ? (ChatMessage) next.getMessage() : null;
        if (gap != null) {
            String gapId = gap.id;
            if (top != null && anchor != null) {
                Set set = this.pinnedItems;
                if (!automatic || !set.contains(gap) && this.dispatcher.isTrackChanged(gapId, reverse)) {
                    if (!automatic) {
                        set.remove(gap);
                    }

                    // add returns false when this gap is already loading, so a repeated call does
                    // nothing and returns false.
                    if (this.selectedItems.add(gap)) {
                        LoadingGap loadingGap = new LoadingGap(gapId, true);
                        // Swapping in a LoadingGap and submitting shows progress at once, before
                        // the coroutine's fetch completes.
                        items.entries.set(index, loadingGap);
                        this.submitItems();
                        // Manual fills never pass reverse on; only automatic calls can request it.
                        boolean launchReverse = automatic && reverse;
                        CoroutineLauncher.launch(Utils.lifecycleScope(this.chatActivity), null, null, new ItemMoveSuspend(this, gap, launchReverse, anchor, top, null), 3);
                        return true;
                    }
                }
                return false;
            }
        }
        EmptyHolder.defaultHandler.getClass();
        return false;
    }

    /**
     * Starts FetchPageCoroutine with selector 0, passing the id of the first value the mapped
     * sequence over items yields, or null when there is none. A call made while loading is set
     * only raises refreshQueued, so one such load runs at a time.
     */
    public final void loadOlderPage() {
        if (this.loading) {
            this.refreshQueued = true;
        } else {
            this.loading = true;
            // Status is refreshed after loading is set, since updateStatus reports a repository
            // failure only while a load is running.
            this.updateStatus();
            PairedItemList items = this.items;
            ChatMessage var1 = (ChatMessage) SequencesKt.firstOrNull(SequencesKt.take(SequencesKt.mapNotNull(new MultiSourceIterable(items, (byte) 0), new SequenceFilter((byte) 3)), 1));

            String maxMsgId;
            if (var1 != null) {
                maxMsgId = var1.getId();
            } else {
                maxMsgId = null;
            }

            CoroutineLauncher.launch(Utils.lifecycleScope(this.chatActivity), null, null, new FetchPageCoroutine(this, maxMsgId, null, (byte) 0), 3);
        }
    }

    /**
     * Fetches from the last message in items with selector 1. The activity must be at least
     * STARTED and the timeline active. No load, top fetch or error may be pending, the list must
     * not be exhausted, and a row must be laid out.
     */
    public final void loadNewerPage() {
        ChatActivity activity = this.chatActivity;
        if (activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            if (this.active && !this.loading && !this.fetchingTop && !this.exhausted && this.error == null) {
                RecyclerView.LayoutManager layoutManager = this.binding.recyclerView.getLayoutManager();
                LinearLayoutManager llm = null;
                if (layoutManager instanceof LinearLayoutManager) {
                    llm = (LinearLayoutManager) layoutManager;
                }

                // findLastVisibleItemPosition returns -1 when nothing is laid out, in which case
                // no fetch starts.
                if (llm != null && llm.findLastVisibleItemPosition() != -1) {
                    PairedItemList items = this.items;
                    ListIterator iterator = items.listIterator(items.getSize());

                    Object found;
                    ChatEntry ra;
                    // Walks backwards to the last ChatMessageEntry, skipping gaps and other
                    // entries; with none, or a message without an id, nothing starts.
                    do {
                        if (!iterator.hasPrevious()) {
                            found = null;
                            break;
                        }

                        found = iterator.previous();
                        ra = (ChatEntry) found;
                    } while (!(ra instanceof ChatMessageEntry));

                    ChatEntry last = (ChatEntry) found;
                    if (last != null) {
                        ChatMessage value = (ChatMessage) ((ChatMessageEntry) last).value;
                        if (value != null) {
                            String id = value.getId();
                            if (id == null) {
                                return;
                            }

                            // fetchingTop is set before the launch so another call cannot start a
                            // second fetch, and the footer shows Loading meanwhile.
                            this.fetchingTop = true;
                            this.loadStateAdapter.setLoadState(LoadState.Loading.INSTANCE);
                            CoroutineLauncher.launch(Utils.lifecycleScope(this.chatActivity), null, null, new FetchPageCoroutine(this, id, null, (byte) 1), 3);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the fetch held back by pendingFetch, starting from the id of the first message in
     * items, with selector 2.
     */
    public final void loadDeferredPage() {
        if (this.pendingFetch) {
            Iterator iterator = this.items.iterator();

            Object found;
            ChatEntry ra;
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
                ra = (ChatEntry) found;
            } while (!(ra instanceof ChatMessageEntry));

            ChatEntry first = (ChatEntry) found;
            if (first != null) {
                ChatMessage value = (ChatMessage) ((ChatMessageEntry) first).value;
                if (value != null) {
                    String id = value.getId();
                    if (id == null) {
                        return;
                    }

                    // The flag is cleared only after an id is found, so a list without messages
                    // keeps the fetch pending.
                    this.pendingFetch = false;
                    CoroutineLauncher.launch(Utils.lifecycleScope(this.chatActivity), null, null, new FetchPageCoroutine(this, id, null, (byte) 2), 3);
                }
            }
        }
    }

    /**
     * Clearing emptyVisible stops updateEmptyView from changing the empty view until the flag is
     * set again; visibility 8 is View.GONE.
     */
    public final void onRefresh() {
        this.emptyVisible = false;
        this.binding.emptyView.setVisibility(8);
        this.loadOlderPage();
    }

    /**
     * Replaces all entries with newItems. When visible rows can be identified, long lists are cut
     * down to a window around them. If that cut drops the newest message, exhausted is cleared so
     * newer pages can load again.
     */
    public final void updateItems(List newItems) {
        PairedItemList items = this.items;
        items.clear();
        RecyclerHolder binding = this.binding;
        RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
        Object newestInList = null;
        LinearLayoutManager llm;
        if (layoutManager instanceof LinearLayoutManager) {
            llm = (LinearLayoutManager) layoutManager;
        } else {
            llm = null;
        }

        Pair viewableRange;
        // The visible range is read from the differ's list, which still holds the old content even
        // though items was just cleared.
        if (llm != null) {
            int first = llm.findFirstVisibleItemPosition();
            int last = llm.findLastVisibleItemPosition();
            if (first != -1 && last != -1) {
                IntProgression positions = new IntRange(first, last, 1);
                ArrayList visibleIds = new ArrayList<>();
                Iterator iterator = positions.iterator();
                while (true) {
                    IntRangeIterator positionIterator = (IntRangeIterator) iterator;
                    if (!positionIterator.hasNext()) {
                        break;
                    }
                    // Only LastStatus rows contribute ids, so a screen showing only gaps or
                    // headers gives no range and skips trimming.
                    LastStatus status = this.getGapAt(positionIterator.nextInt());
                    String id;
                    if (status != null) {
                        id = status.id;
                    } else {
                        id = null;
                    }
                    if (id != null) {
                        visibleIds.add(id);
                    }
                }
                if (!visibleIds.isEmpty()) {
                    viewableRange = new Pair(CollectionUtils.first(visibleIds), CollectionUtils.last(visibleIds));
                } else {
                    viewableRange = null;
                }
            } else {
                viewableRange = null;
            }
        } else {
            viewableRange = null;
        }

        List trimmed;
        if (viewableRange != null) {
            String lower = (String) viewableRange.getFirst();
            String upper = (String) viewableRange.getSecond();
            IntProgression indices = new IntRange(0, newItems.size() - 1, 1);
            ArrayList messagePositions = new ArrayList<>();
            Iterator iterator = indices.iterator();
            while (true) {
                IntRangeIterator indexIterator = (IntRangeIterator) iterator;
                if (!indexIterator.hasNext()) {
                    break;
                }
                Object index = indexIterator.next();
                ChatEntry entry = (ChatEntry) newItems.get(((Number) index).intValue());
                if (entry instanceof ChatMessageEntry) {
                    messagePositions.add(index);
                }
            }

            // Keep at most a window of messages around the visible ones; the first 100 stay, followed by a gap
            if (messagePositions.size() > 400) {
                // Example: 500 messages and no other entries, visible ids at message ordinals 300
                // and 310. Then start is 200, end 410 and endExclusive 411, and start exceeds 100.
                // The result is messages 0 to 99, a gap, then messages 200 to 410: 312 entries.
                int size = messagePositions.size();
                // lowerIndex and upperIndex count messages, not newItems indices; either stays -1
                // when its id is missing, and then nothing is trimmed.
                int lowerIndex = 0;
                int cursor = 0;
                while (true) {
                    if (cursor >= size) {
                        lowerIndex = -1;
                        break;
                    }
                    Object position = messagePositions.get(cursor);
                    cursor++;
                    ChatEntry entry = (ChatEntry) newItems.get(((Number) position).intValue());
                    if (Util.equalsNullSafe(((ChatMessage) ((ChatMessageEntry) entry).value).getId(), lower)) {
                        break;
                    }
                    lowerIndex++;
                }

                int size1 = messagePositions.size();
                int upperIndex = 0;
                int cursor1 = 0;
                while (true) {
                    if (cursor1 >= size1) {
                        upperIndex = -1;
                        break;
                    }
                    Object position = messagePositions.get(cursor1);
                    cursor1++;
                    ChatEntry entry = (ChatEntry) newItems.get(((Number) position).intValue());
                    if (Util.equalsNullSafe(((ChatMessage) ((ChatMessageEntry) entry).value).getId(), upper)) {
                        break;
                    }
                    upperIndex++;
                }

                if (lowerIndex != -1 && upperIndex != -1) {
                    // The window is clamped at 0 and at the last message; the newItems index of
                    // the clamped end plus one gives endExclusive.
                    int start = Math.min(lowerIndex, upperIndex) - 100;
                    if (start < 0) {
                        start = 0;
                    }
                    int end = Math.max(lowerIndex, upperIndex) + 100;
                    int lastPosition = messagePositions.size() - 1;
                    int endExclusive = ((Number) messagePositions.get(end > lastPosition ? lastPosition : end)).intValue() + 1;
                    // A window starting within the first 100 messages overlaps the kept head, so
                    // only the tail after the window is dropped and no gap is added.
                    if (start <= 100) {
                        if (endExclusive == newItems.size()) {
                            trimmed = newItems;
                        } else {
                            trimmed = newItems.subList(0, endExclusive);
                        }
                    } else {
                        // gapIndex is the slot right after the 100th message; an existing gap
                        // there is reused, otherwise a new gap named after that message is
                        // inserted.
                        int gapIndex = ((Number) messagePositions.get(99)).intValue() + 1;
                        Object afterHead = newItems.get(gapIndex);
                        ChatEntry candidate = (ChatEntry) afterHead;
                        ChatEntry gapEntry = (ChatEntry) (!(candidate instanceof ChatGapEntry) ? null : afterHead);
                        if (gapEntry == null) {
                            ChatEntry headTail = (ChatEntry) newItems.get(((Number) messagePositions.get(99)).intValue());
                            String id = ((ChatMessage) ((ChatMessageEntry) headTail).value).getId();
                            String gapId = "gap-below:".concat(id);
                            ChatGap gap = new ChatGap(gapId);
                            gapEntry = new ChatGapEntry(gap);
                        }
                        trimmed = CollectionUtils.plus(CollectionUtils.plusElement(newItems.subList(0, gapIndex), gapEntry),
                                newItems.subList(((Number) messagePositions.get(start)).intValue(), endExclusive));
                    }
                } else {
                    trimmed = newItems;
                }
            } else {
                trimmed = newItems;
            }

            ListIterator trimmedIterator = trimmed.listIterator(trimmed.size());
            Object newestKept;
            ChatEntry ra;
            do {
                if (!trimmedIterator.hasPrevious()) {
                    newestKept = null;
                    break;
                }
                newestKept = trimmedIterator.previous();
                ra = (ChatEntry) newestKept;
            } while (!(ra instanceof ChatMessageEntry));

            ListIterator allIterator = newItems.listIterator(newItems.size());
            while (allIterator.hasPrevious()) {
                Object candidate = allIterator.previous();
                ChatEntry ra1 = (ChatEntry) candidate;
                if (ra1 instanceof ChatMessageEntry) {
                    newestInList = candidate;
                    break;
                }
            }

            // Identity comparison: the two differ only when trimming cut the tail of newItems.
            if (newestKept != newestInList) {
                this.exhausted = false;
                if (!this.fetchingTop) {
                    // NotLoading(false) marks the end as not reached; this is skipped while a top
                    // fetch owns the footer state.
                    LoadState.NotLoading state = new LoadState.NotLoading(false);
                    this.loadStateAdapter.setLoadState(state);
                }
            }
        } else {
            trimmed = newItems;
        }

        // Both sets are pruned only after items holds the new entries, so whatever each predicate
        // reads from this timeline reflects the update.
        items.addAll(trimmed);
        ListContainsPredicate selectedFilter = new ListContainsPredicate(this, (byte) 0);
        LinkedHashSet selected = this.selectedItems;
        ListHelpers.removeMatching(selected, (kotlin.jvm.functions.Function1) selectedFilter, false);
        ListContainsPredicate pinnedFilter = new ListContainsPredicate(this, (byte) 1);
        LinkedHashSet pinned = this.pinnedItems;
        ListHelpers.removeMatching(pinned, (kotlin.jvm.functions.Function1) pinnedFilter, false);
        this.submitItems();
        // Loading and empty views are hidden only for a non-empty result; an empty one leaves them
        // unchanged.
        if (!newItems.isEmpty()) {
            binding.loadingView.setVisibility(8);
            binding.emptyView.setVisibility(8);
        }

        this.updateStatus();
    }

    /**
     * Acts only while emptyVisible is set: shows and sets up the empty view when there are neither
     * entries nor headers, and hides it otherwise; visibility 0 is View.VISIBLE.
     */
    public final void updateEmptyView() {
        if (this.emptyVisible) {
            if (this.items.isEmpty()) {
                List headers = headerItems;
                if (headers.isEmpty()) {
                    binding.emptyView.setVisibility(0);
                    BackgroundMessageView emptyView = binding.emptyView;
                    emptyView.setup(R.drawable.elephant_friend_empty, R.string.message_empty, null);
                    return;
                }
            }

            binding.emptyView.setVisibility(8);
        }
    }

    /**
     * Returns the differ's item at an adapter position when it is a LastStatus, and null for any
     * other type or a position out of range.
     */
    public final LastStatus getGapAt(int position) {
        List items = pager.getCurrentList();
        Object item = CollectionUtils.getOrNull(position, items);
        if (item instanceof LastStatus) {
            return (LastStatus) item;
        } else {
            return null;
        }
    }

    /**
     * Headers followed by a new ArrayList of the entries go to the differ. AsyncListDiffer diffs
     * on a background thread, and a list already handed to it must not change afterwards. The
     * RunnableTask is the differ's commit callback.
     */
    public final void submitItems() {
        EmptyHolder.defaultHandler.getClass();
        List headers = this.headerItems;
        PairedItemList items = this.items;
        ArrayList list = CollectionUtils.plus(headers, new ArrayList<>(items.entries));
        RunnableTask runnable = new RunnableTask(this, (byte) 12);
        AsyncListDiffer pager = this.pager;
        pager.submitList(list, runnable);
    }

    /**
     * Uses cachedStatus if set, otherwise the repository's failure for startKey, but only while
     * loading. A banner is set only when entries exist and a failure was chosen; otherwise the
     * status view gets null.
     */
    public final void updateStatus() {
        FailureReason failureReason = this.cachedStatus;
        String startKey = this.startKey;
        if (failureReason == null) {
            failureReason = ((HttpClientHolder) this.repositoryLazy.getValue()).entryFor(startKey).failure;
            if (failureReason == null || !loading) {
                failureReason = null;
            }
        }

        RecyclerHolder recyclerHolder = binding;
        recyclerHolder.statusView.setState(!items.isEmpty() && failureReason != null
                ? new BannerState(startKey, failureReason, this.anchorId, StoredContentType.MESSAGES)
                : null);
    }
}
