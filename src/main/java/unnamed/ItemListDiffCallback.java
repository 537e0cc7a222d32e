/*
 * Adapts two ItemList4 snapshots to DiffUtil, which asks by position. Each method fetches the item
 * at that position from first and from second, and when both are non-null it defers to the
 * AdapterConfig's item, contents or payload check. The two sizes come from the constructor, not
 * from the lists.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares two item lists through the adapter's item comparison: positions in the first list are
 * DiffUtil's old positions, those in the second its new ones.
 */
public final class ItemListDiffCallback extends DiffUtil.Callback {
    public final ItemList4 first;
    public final ItemList4 second;
    public final AdapterConfig config;
    /**
     * DiffUtil asks only for positions below these counts, so each count must be at most its
     * list's item count, or get throws.
     */
    public final int firstSize;
    public final int secondSize;

    public ItemListDiffCallback(ItemList4 first, ItemList4 second, AdapterConfig config, int firstSize, int secondSize) {
        this.first = first;
        this.second = second;
        this.config = config;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
    }

    @Override
    public int getOldListSize() {
        return this.firstSize;
    }

    @Override
    public int getNewListSize() {
        return this.secondSize;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.first.get(oldItemPosition);
        Object newItem = this.second.get(newItemPosition);
        // The same reference, including both being null, counts as a match without asking the
        // config; otherwise a null on one side gives false.
        if (oldItem == newItem) {
            return true;
        }
        return oldItem != null && newItem != null && this.config.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.first.get(oldItemPosition);
        Object newItem = this.second.get(newItemPosition);
        if (oldItem == newItem) {
            return true;
        }
        return oldItem != null && newItem != null && this.config.areContentsTheSame(oldItem, newItem);
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Object oldItem = this.first.get(oldItemPosition);
        Object newItem = this.second.get(newItemPosition);
        // When either side is null there is no payload, and RecyclerView then rebinds the whole
        // row.
        return oldItem != null && newItem != null ? this.config.getChangePayload(oldItem, newItem) : null;
    }
}
