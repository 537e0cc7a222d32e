/*
 * Runnable that, for action 0, scrolls a RecyclerView once to a position taken from its
 * ScrollHolder; for any other action it only finishes the holder.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollTask implements Runnable {
    public final byte action;
    public final ScrollHolder holder;

    public ScrollTask(ScrollHolder startHolder, byte startAction) {
        this.action = startAction;
        this.holder = startHolder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (holder.done) {
                    return;
                }

                // A negative position makes the task return without scrolling, and the holder is
                // not finished in that case.
                int position = ((Number) holder.positionSource.b()).intValue();
                if (position < 0) {
                    return;
                }

                holder.finish();

                RecyclerView recyclerView = holder.recyclerView;

                RecyclerView.LayoutManager layoutManagerBase = recyclerView.getLayoutManager();


                // LinearLayoutManager can align the item to the top with offset 0, while other
                // layout managers only scroll it into view.
                if (layoutManagerBase instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManagerBase).scrollToPositionWithOffset(position, 0);
                } else {
                    recyclerView.scrollToPosition(position);
                }

                // A ScrollLayoutListener with the same position is attached after the scroll has
                // been requested.
                recyclerView.addOnLayoutChangeListener(new ScrollLayoutListener(holder, position));
                return;
            default:
                holder.finish();
                return;
        }
    }


}
