/*
 * Cursor state for filling a list layout with item views. position and direction choose the next
 * item, and scrapList, when set, limits the choice to already scrapped holders. nextView serves a
 * view from the scrap list or from the recycler, and updateNearestPosition moves position to the
 * closest scrapped item ahead. Only position, direction and scrapList are read here; the other
 * fields are held for callers.
 */
package unnamed;

import android.view.View;

import java.util.List;

public final class ViewLayoutState {
    public boolean isPreLayout;
    public int position;
    public int offset;
    public int scrollOffset;
    public int availableSpace;
    public boolean isInfinite;
    public int startOffset;
    public int endOffset;
    public int pageSize;
    public int extraSpace;
    public int direction;
    public List scrapList;

    public ViewLayoutState() {}

    /**
     * Gets the view for the next element that we should layout.
     * Also updates current item index to the next item, based on {@link #direction}.
     *
     * @return The next element that we should layout.
     */
    public View nextView(ViewRecycler recycler) {
        // With a scrap list, only scrapped views are served. The match must be a holder that is
        // not removed and sits at the current position. position then jumps to the nearest other
        // scrapped item instead of stepping by direction, and null means no scrapped view has this
        // position.
        if (scrapList != null) {
            final int size = scrapList.size();
            for (int i = 0; i < size; i++) {
                final VH holder = (VH) scrapList.get(i);
                final MarginParams layoutParams = (MarginParams) holder.itemView.getLayoutParams();
                if (!layoutParams.viewHolder.isRemoved() && this.position == layoutParams.viewHolder.getPosition()) {
                    updateNearestPosition(holder.itemView);
                    return holder.itemView;
                }
            }
            return null;
        }
        // Without a scrap list, the recycler supplies the view and position moves by direction.
        // For example, 3 with direction -1 becomes 2.
        final View view = recycler.getViewForPosition(position);
        position += direction;
        return view;
    }

    /**
     * Ignores the view passed in and any removed holders. Distance is measured along direction,
     * and items behind are skipped. For example, position 5 with direction 1 and other scrapped
     * positions 4, 7 and 9 gives distances -1, 2 and 4, so position becomes 7. A distance of 0
     * ends the search at once, and with nothing ahead, position becomes -1.
     */
    public void updateNearestPosition(View view) {
        int distance;
        View neighbor = null;
        int newDistance = Integer.MAX_VALUE;
        final int size = scrapList.size();

        for (int i = 0; i < size; i++) {
            final View next = ((VH) scrapList.get(i)).itemView;
            final MarginParams params = (MarginParams) next.getLayoutParams();
            if (next != view && !params.viewHolder.isRemoved()) {
                distance = (params.viewHolder.getPosition() - this.position) * this.direction;
                if (distance < 0) {
                    continue;
                }
                if (distance < newDistance) {
                    neighbor = next;
                    if (distance == 0) {
                        break;
                    }
                    newDistance = distance;
                }
            }
        }

        if (neighbor == null) {
            this.position = -1;
        } else {
            this.position = ((MarginParams)neighbor.getLayoutParams()).viewHolder.getPosition();
        }
    }
}
