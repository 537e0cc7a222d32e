/*
 * RecyclerItem subclass that adds a mutable lastUpdated long to the item.
 */
package unnamed;

public final class RecyclerEntry extends RecyclerItem {
    public long lastUpdated;

    public RecyclerEntry(int viewHolder) {
        super(viewHolder);
    }
}
