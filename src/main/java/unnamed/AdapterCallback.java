/*
 * Passes list-diff updates from the owning ChatTimeline's pager to its loadAdapter, and exposes
 * the pager's current list by size and index. Each ListUpdateCallback method forwards its range to
 * the matching notifyItem call. onRemoved also looks at the scroll position, so the timeline can
 * jump back to the top.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.ListUpdateCallback;
import kotlin.collections.CollectionsKt;

public final class AdapterCallback implements ReportItemSource, ListUpdateCallback {
    public final ChatTimeline owner;

    public AdapterCallback(ChatTimeline timelineFragment) {
        this.owner = timelineFragment;
    }

    @Override
    public int size() {
        int size = owner.pager.getCurrentList().size();
        return size;
    }

    @Override
    public void onInserted(int i, int i2) {
        EmptyHolder.defaultHandler.getClass();
        owner.loadAdapter.notifyItemRangeInserted(i, i2);
    }

    @Override
    public Object getItem(int i) {
        Object item = owner.pager.getCurrentList().get(i);
        // A null element throws NullPointerException here, before the cast to Comparable11.
        item.getClass();
        return (Comparable11) item;
    }

    @Override
    public void onRemoved(int i, int i2) {
        EmptyHolder.defaultHandler.getClass();
        ChatTimeline owner = this.owner;
        RecyclerHolder binding = owner.binding;
        // Read before notifyItemRangeRemoved is called. False means the list cannot scroll further
        // down, so only a view at the bottom, or one whose content fits on screen, takes the
        // scroll-to-top path.
        boolean z = binding.recyclerView.canScrollVertically(1);
        owner.loadAdapter.notifyItemRangeRemoved(i, i2);
        if (!z) {
            List items = owner.pager.getCurrentList();
            items.getClass();
            // Count attachment items; scroll back to the top when the removal happened within them.
            int count;
            if (items.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = items.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    if ((Comparable11) iterator.next() instanceof AttachmentItem && ++count < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                }
            }
            // Example: with three AttachmentItem entries, a removal starting at position 2 or 3
            // scrolls to position 0, while one starting at position 4 leaves the scroll where it
            // is.
            if (i <= count) {
                binding.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onMoved(int i, int i2) {
        EmptyHolder.defaultHandler.getClass();
        owner.loadAdapter.notifyItemMoved(i, i2);
    }

    @Override
    public void onChanged(int i, int i2, Object obj) {
        EmptyHolder.defaultHandler.getClass();
        owner.loadAdapter.notifyItemRangeChanged(i, i2, obj);
    }
}
