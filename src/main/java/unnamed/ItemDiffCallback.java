/*
 * Compares an old and a new list of view data for a diff, where each list may have one header
 * position. Two rows are the same item only if both sides agree on being the header and isSameItem
 * holds, contents match by equals, and the change payload comes from PayloadUtils.diff unless the
 * header status differs.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class ItemDiffCallback extends DiffCallback2 {
    public final List oldItems;
    public final List newItems;
    public final int oldHeaderIndex;
    public final int newHeaderIndex;

    public ItemDiffCallback(List oldItems, List newItems,
                            int oldHeaderIndex, int newHeaderIndex) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.oldHeaderIndex = oldHeaderIndex;
        this.newHeaderIndex = newHeaderIndex;
    }

    @Override
    public final int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: oldHeaderIndex 0 and newHeaderIndex 1 make old 0 and new 0 differ at once; the
        // && skips the cast and isSameItem.
        return (oldItemPosition == oldHeaderIndex) == (newItemPosition == newHeaderIndex)
                && ((StatusViewData) oldItems.get(oldItemPosition)).isSameItem((DiffItem) newItems.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Null-safe comparison of the whole view data: the content, the status (its poll's counted results, its
        // action states), the counts and the row's own state (a content warning opened, sensitive media shown).
        return Intrinsics.areEqual(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public final Object getChangePayload(int oldItemPosition, int newItemPosition) {
        boolean oldIsHeader = oldItemPosition == oldHeaderIndex;
        boolean newIsHeader = newItemPosition == newHeaderIndex;
        // A row moving into or out of the header position gets no payload (null).
        if (oldIsHeader != newIsHeader) {
            return null;
        }
        return PayloadUtils.diff((DiffItem) oldItems.get(oldItemPosition), (DiffItem) newItems.get(newItemPosition));
    }
}
