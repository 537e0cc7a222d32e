package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-time scroll of a list to a position that becomes known later: ScrollTask (action 0) reads
 * the position from positionSource and scrolls once it is not negative; finish() ends it, so the
 * position is applied at most once.
 */
public final class ScrollHolder {
    public final RecyclerView recyclerView;
    public final NoArgFunction positionSource;
    public boolean done;

    public ScrollHolder(RecyclerView recyclerView, NoArgFunction positionSource) {
        this.recyclerView = recyclerView;
        this.positionSource = positionSource;
    }

    public final void finish() {
        this.done = true;
    }
}
