/*
 * Connects a RecyclerView's scroll callbacks to a conversation timeline. The host adapter maps
 * positions to item texts and back. The controller fragment's view model supplies the paging state
 * and the calls that start loads. onRangeChanged sends the first visible text to the track
 * bundle's scroll state and its paging controller, then preloads list entries around the visible
 * range. onNearEdge and shouldReport decide whether another load should start. Nothing is cached
 * here: each call reads the view model's flows afresh, so it always sees the current track bundle.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.Job;

/**
 * ListItemHandler's timeline kind, moved out of it: the scroll handler of a timeline whose host is a
 * ConversationAdapter and whose controller is a TimelineFragment.
 */
public final class ConversationScrollHandler extends VisibleTextScrollListener {
    /**
     * Only shouldReport branches on this value: 1 runs the timeline load check, and any other
     * value falls back to the superclass. Every other override takes its default branch whatever
     * the kind.
     */
    public final byte kind;
    /**
     * Cast to TimelineFragment at each use, so an object of another type fails with a
     * ClassCastException on the first callback that reads it.
     */
    public final Object controller;
    /**
     * Cast to ConversationAdapter at each use; the adapter supplies item texts and the raw items
     * list.
     */
    public final Object host;

    /**
     * The arguments come in a different order from the fields: obj becomes the controller and obj2
     * the host.
     */
    public ConversationScrollHandler(LinearLayoutManager linearLayoutManager, Object obj, Object obj2, byte b) {
        super(linearLayoutManager);
        this.kind = b;
        this.controller = obj;
        this.host = obj2;
    }

    @Override
    public final String textForPosition(int i) {
        byte b = this.kind;
        Object obj = this.host;
        String str = null;
        switch (b) {
            default:
                // A position with no conversation item yields null rather than throwing.
                ConversationItem conversationItem = ((ConversationAdapter) obj).getConversationItem(i);
                if (conversationItem != null) {
                    str = conversationItem.text;
                }
                return str;
        }
    }

    @Override
    public final int indexOfText(String str) {
        byte b = this.kind;
        Object obj = this.host;
        Object obj2 = null;
        // Fails fast with a NullPointerException when the text is null.
        str.getClass();
        int i = -1;
        switch (b) {
            default:
                ConversationAdapter conversationAdapter = (ConversationAdapter) obj;
                // A linear scan over 0 until itemCount that stops at the first match, so duplicate
                // texts resolve to the lowest position. For example, the texts ["a", "b", "a"]
                // searched for "a" give 0, and no match gives -1.
                Iterator it2 = RangeHelpers.until(0, conversationAdapter.getItemCount()).iterator();
                while (true) {
                    IntSpanIterator spanIterator = (IntSpanIterator) it2;
                    if (spanIterator.hasMore) {
                        Object next = spanIterator.next();
                        ConversationItem conversationItem = conversationAdapter.getConversationItem(((Number) next).intValue());
                        if (DrawerUtils.equalsNullSafe(conversationItem != null ? conversationItem.text : null, str)) {
                            obj2 = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Integer num2 = (Integer) obj2;
                if (num2 != null) {
                    i = num2.intValue();
                }
                return i;
        }
    }

    @Override
    public final void onNearEdge(RecyclerView recyclerView, int i) {
        byte b = this.kind;
        recyclerView.getClass();
        switch (b) {
            default:
                StateReporter timelineViewModel = ((TimelineFragment) this.controller).getTimelineViewModel();
                TrackBundle trackBundle = (TrackBundle) timelineViewModel.trackFlow.getValue();
                if (trackBundle != null) {
                    PagingController pagingController2 = trackBundle.format;
                    FilterState filterState = pagingController2.currentSnapshot();
                    // Short-circuiting means tryAdvance is reached only when a snapshot exists,
                    // the controller is idle, and either auto-load is off or the snapshot is not
                    // ready.
                    if (filterState != null && pagingController2.isIdle() && (!pagingController2.autoLoad || !filterState.ready)) {
                        // A load starts only if tryAdvance returns false, the page is not
                        // finished, it already holds items, no error is showing and the selection
                        // mode is NONE.
                        if (!pagingController2.tryAdvance() && !filterState.pageInfo.finished && !filterState.items.isEmpty() && timelineViewModel.errorFlow.getValue() == null && DrawerUtils.equalsNullSafe(timelineViewModel.selectedFlow.getValue(), ItemMode.NONE)) {
                            timelineViewModel.load();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRangeChanged(int i, int i2, Boolean bool) {
        byte b = this.kind;
        Object obj = this.host;
        String str = null;
        switch (b) {
            default:
                TimelineFragment timelineFragment = (TimelineFragment) this.controller;
                StateReporter timelineViewModel = timelineFragment.getTimelineViewModel();
                IntSpan intSpan = new SteppedIntSpan(i, i2, 1);
                ConversationAdapter conversationAdapter = (ConversationAdapter) obj;
                Iterator it = intSpan.iterator();
                // first non-null text within the visible range
                while (true) {
                    IntSpanIterator spanIterator = (IntSpanIterator) it;
                    if (spanIterator.hasMore) {
                        // str changes only on a non-null item, and the loop breaks as soon as it
                        // is non-null, so it ends with the first non-null text or null.
                        ConversationItem conversationItem = conversationAdapter.getConversationItem(spanIterator.nextInt());
                        if (conversationItem != null) {
                            str = conversationItem.text;
                        }
                        if (str != null) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                TrackBundle trackBundle = (TrackBundle) timelineViewModel.trackFlow.getValue();
                if (trackBundle != null) {
                    // The scroll state and the paging controller receive the same text and flag.
                    // When the bundle is absent, this update is skipped but the preloading below
                    // still runs.
                    trackBundle.scrollState.update(str, bool);
                    trackBundle.format.update(str, bool);
                }
                // preload entries a few positions around the visible range
                int start = i - 5;
                if (start < 0) {
                    start = 0;
                }
                int end = i2 + 5;
                if (start <= end) {
                    while (true) {
                        List items = ((ItemHolder) conversationAdapter.holder).items;
                        // getOrNull absorbs positions past the end of the list, and items that are
                        // not ListEntry are skipped.
                        Object item = CollectionUtils2.getOrNull(start, items);
                        ListEntry listEntry = item instanceof ListEntry ? (ListEntry) item : null;
                        if (listEntry != null) {
                            // The last argument is true only for positions before the visible
                            // range; with i = 3, positions 0, 1 and 2 pass true.
                            timelineFragment.getTimelineViewModel().preload(listEntry.key, true, start < i);
                        }
                        if (start == end) {
                            return;
                        }
                        start++;
                    }
                }
                return;
        }
    }

    @Override
    public final boolean isEnabled() {
        byte b = this.kind;
        Object obj = this.controller;
        boolean z = true;
        switch (b) {
            default:
                PageState pageState = ((TimelineFragment) obj).pageState;
                if (pageState != null) {
                    StateReporter timelineViewModel = ((TimelineFragment) obj).getTimelineViewModel();
                    timelineViewModel.getClass();
                    TrackBundle trackBundle = (TrackBundle) timelineViewModel.trackFlow.getValue();
                    // Enabled only when the fragment holds a page state and the bundle's paging
                    // controller reports that page's key as current.
                    if (trackBundle != null && trackBundle.format.isCurrent(pageState.key)) {
                        return z;
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final void onScanStart(RecyclerView recyclerView) {
        byte b = this.kind;
        recyclerView.getClass();
        switch (b) {
            default:
                StateReporter timelineViewModel = ((TimelineFragment) this.controller).getTimelineViewModel();
                TrackBundle trackBundle = (TrackBundle) timelineViewModel.trackFlow.getValue();
                if (trackBundle != null) {
                    // The boolean result of canAutoLoad is discarded.
                    trackBundle.format.canAutoLoad();
                    return;
                }
                return;
        }
    }

    @Override
    public boolean shouldReport(RecyclerView recyclerView) {
        byte b = this.kind;
        Object obj = this.controller;
        switch (b) {
            case 1:
                recyclerView.getClass();
                StateReporter timelineViewModel = ((TimelineFragment) obj).getTimelineViewModel();
                TrackBundle trackBundle = (TrackBundle) timelineViewModel.trackFlow.getValue();
                // When the bundle is null, short-circuiting skips tryLoad. If tryLoad returns
                // true, no load is triggered from here.
                if (trackBundle == null || trackBundle.format.tryLoad()) {
                    return false;
                }
                Job completableSignal = timelineViewModel.loadJob;
                // A load job that is still active, or the loading flag checked next, blocks a
                // second load; only when both are clear is a load triggered and true returned.
                if (completableSignal != null && completableSignal.isActive()) {
                    return false;
                }
                if (timelineViewModel.loading) {
                    return false;
                }
                StateReporter.triggerLoad(timelineViewModel, 3);
                return true;
            default:
                return super.shouldReport(recyclerView);
        }
    }
}
