/*
 * Reacts to adapter events by inserting or removing an item's sub-items in an ItemListAdapter and
 * flagging the change. Expanding inserts the item's subItems right after it through its SubAdapter
 * and sets expanded. Collapsing fills the shared SubItemCounter through collectSubItems, removes
 * that many entries from the sub-adapter's list and reports the removed range. Operations over
 * several positions walk from the highest index down, so the positions still to be handled don't
 * shift. Saved state is a long array under "bundle_expanded" plus a prefix, matched against item
 * identifiers on restore.
 */
package unnamed;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Expands and collapses the items of an adapter and keeps their expanded state in a bundle.
 */
public final class ExpandableAdapterHelper implements EventHook {

    public final ItemListAdapter adapter;
    /**
     * Scratch counter shared by every collapse call; collapse resets its count and set before each
     * use.
     */
    public final SubItemCounter state;

    static {
        // Registers a HelperFactory for this class in LinkedRegistry when the class is loaded.
        LinkedRegistry.entries.put(ExpandableAdapterHelper.class, new HelperFactory((byte) 0));
    }

    public ExpandableAdapterHelper(ItemListAdapter adapter) {
        this.adapter = adapter;
        SubItemCounter state = new SubItemCounter();
        state.items = new CompactSet(0);
        this.state = state;
    }

    @Override
    public final void onPreItemClick(View v, ItemListAdapter adapter, ListItem item) {
    }

    @Override
    public final void onItemsSet(List items) {
        // Collapses every expanded item, without sending change notifications.
        collapseAll();
    }

    @Override
    public final void onItemRangeChanged(int start, int count) {
        // For example, start 5 and count 3 check positions 7, 6 and 5 in that order.
        int end = start + count;
        // collapse from the end so that earlier positions stay valid
        for (int position = end - 1; position >= start; position--) {
            if (ItemChecks.isExpanded(adapter.getItem(position))) {
                collapse(position, false);
            }
        }
    }

    @Override
    public final void onItemTouch(View v, MotionEvent event, ItemListAdapter adapter, ListItem item) {
    }

    @Override
    public final void saveInstanceState(Bundle savedInstanceState, String prefix) {
        // Walks positions 0 to itemCount-1 through the position predicate, the selector filter and
        // the selector mapper, and collects the results into a list.
        List identifiers = SequenceHelpers.toList(
            new MappingSequence(
                new FilteringSequence(
                    SequenceHelpers.filter(
                        CollectionHelpers.asSequence(
                            AvatarLoader.range(0, adapter.itemCount)
                        ), new PositionPredicate(this, (byte) 0)
                    ),
                    true,
                    ItemSelectors.FILTER
                ),
                ItemSelectors.MAPPER
            )
        );
        // With the prefix "_main" the key is "bundle_expanded_main", which is the same key
        // restoreInstanceState reads.
        savedInstanceState.putLongArray("bundle_expanded".concat(prefix), CollectionHelpers.toLongArray(identifiers));
    }

    @Override
    public final void restoreInstanceState(Bundle savedInstanceState, String prefix) {
        if (savedInstanceState == null) return;
        long[] arrays = savedInstanceState.getLongArray("bundle_expanded".concat(prefix));
        if (arrays == null) return;
        // The loop bound l is re-read after each expansion, because the inserted sub-items raise
        // itemCount. The loop then also visits those sub-items and can expand nested ones whose
        // identifiers were saved.
        for (int i = 0, l = adapter.itemCount; i < l; i++) {
            ListItem item = adapter.getItem(i);
            Long identifier = item != null ? item.identifier : null;
            if (identifier != null) {
                long longValue = identifier;
                int length = arrays.length;
                int index = -1;
                // Linear search. An identifier counts as saved if it appears anywhere in the
                // array.
                for (int k = 0; k < length; k++) {
                    if (longValue == arrays[k]) {
                        index = k;
                        break;
                    }
                }
                if (index >= 0) {
                    expand(i, false);
                    l = adapter.itemCount;
                }
            }
        }
    }

    @Override
    public final void onItemClick(View v, int position, ItemListAdapter adapter, ListItem item) {
        // The click is handed to ItemClickAction with the clicked position. A null item does
        // nothing.
        ItemClickAction action = new ItemClickAction(this, position);
        if (item != null) {
            action.invoke(item);
        }
    }

    @Override
    public final void onReset() {
        collapseAll();
    }

    /**
     * Gathers all expanded positions first and then collapses them from the last to the first. For
     * example, with items 2 and 6 expanded, collapsing 6 first leaves position 2 unchanged.
     */
    public final void collapseAll() {
        ItemListAdapter adapter = this.adapter;
        IndexRange range = AvatarLoader.range(0, adapter.itemCount);
        ArrayList expandedPositions = new ArrayList<>();
        Iterator iterator = range.iterator();
        while (true) {
            IndexRangeIterator rangeIterator = (IndexRangeIterator) iterator;
            if (!rangeIterator.hasMore) {
                break;
            }
            Object position = rangeIterator.next();
            if (ItemChecks.isExpanded(adapter.getItem(((Number) position).intValue()))) {
                expandedPositions.add(position);
            }
        }
        int[] indices = CollectionHelpers.toIntArray(expandedPositions);
        // collapse from the end so that earlier positions stay valid
        for (int i = indices.length - 1; i >= 0; i--) {
            collapse(indices[i], false);
        }
    }

    public final void collapse(int position, boolean notify) {
        ItemListAdapter adapter = this.adapter;
        SubAdapter subAdapter = adapter.getSubAdapter(position);
        // Sub-items are removed only when a sub-adapter exists for the position. The notification
        // below is still sent in either case.
        if ((subAdapter instanceof SubAdapter ? subAdapter : null) != null) {
            int startPosition = position + 1;
            SubItemCounter state = this.state;
            state.count = 0;
            ((CompactSet) state.items).clear();
            adapter.collectSubItems(state, position, true);
            int removedItems = 0;
            int total = state.count;
            FilterResult result = subAdapter.itemList;
            ItemListAdapter parentAdapter = subAdapter.parentAdapter;
            if (parentAdapter != null) {
                // This offset turns the global position into an index in the sub-adapter's own
                // list. For example, position 10 with offset 4 removes from local index 7.
                removedItems = parentAdapter.getAdapterStartPosition(startPosition);
            }
            // The count is capped at the entries left after the start index. For example, with a
            // list size of 12, startPosition 11 and offset 4, the local start is 7, so at most 5
            // entries are removed.
            int count = Math.min(total, ((List) result.items).size() - startPosition + removedItems);
            for (int i = 0; i < count; i++) {
                ((List) result.items).remove(startPosition - removedItems);
            }
            ItemListAdapter activeAdapter = result.getAdapter();
            if (activeAdapter != null) {
                // The removed range is reported in global positions, using the unshifted
                // startPosition.
                activeAdapter.onItemRangeRemoved(startPosition, count);
            }
        }
        if (notify) {
            adapter.notifyItemChanged(position, "fa_PAYLOAD_COLLAPSE");
        }
    }

    public final void expand(int position, boolean notify) {
        ItemListAdapter adapter = this.adapter;
        ListItem item = adapter.getItem(position);
        if (!(item instanceof ListItem)) {
            item = null;
        }
        if (item != null) {
            ArrayList subItems = item.subItems;
            // Items that are already expanded, or that have no sub-items, are left as they are and
            // send no notification.
            if (!item.expanded && !subItems.isEmpty()) {
                SubAdapter subAdapter = adapter.getSubAdapter(position);
                if (subAdapter != null && subAdapter instanceof SubAdapter) {
                    subAdapter.addItems(position + 1, subItems);
                }
                // The item is marked expanded even when no sub-adapter took the sub-items.
                item.expanded = true;
                if (notify) {
                    adapter.notifyItemChanged(position, "fa_PAYLOAD_EXPAND");
                }
            }
        }
    }
}
