/*
 * Diff callback that compares an old and a new list of QueuedMedia for a MediaPreviewAdapter, with
 * each index being a position in its own list.
 */
package unnamed;

import java.util.List;

public final class PhotoDiffCallback extends DiffCallback2 {
    public PhotoDiffCallback(List list, List list2, MediaPreviewAdapter mediaPreviewAdapter) {
        this.oldItems = list;
        this.newItems = list2;
        this.owner = mediaPreviewAdapter;
    }

    @Override
    public final boolean areContentsTheSame(int i, int i2) {
        return ((QueuedMedia) this.oldItems.get(i)).localId == ((QueuedMedia) this.newItems.get(i2)).localId;
    }

    @Override
    public final boolean areItemsTheSame(int i, int i2) {
        // Items are matched by whole-object equality, while contents are matched by localId alone.
        return DrawerUtils.equalsNullSafe(this.oldItems.get(i), this.newItems.get(i2));
    }

    @Override
    public final Object getChangePayload(int i, int i2) {
        Object obj = this.owner.lock;
        // The adapter's lock object is returned as the payload only when uri and uploading are
        // both unchanged; otherwise null is returned.
        if (!DrawerUtils.equalsNullSafe(((QueuedMedia) this.oldItems.get(i)).uri, ((QueuedMedia) this.newItems.get(i2)).uri) || ((QueuedMedia) this.oldItems.get(i)).uploading != ((QueuedMedia) this.newItems.get(i2)).uploading) {
            return null;
        }
        return obj;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    public final List oldItems, newItems;
    public final MediaPreviewAdapter owner;
}
