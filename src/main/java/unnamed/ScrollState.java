/*
 * Mutable holder for a pending scroll on a RecyclerView: a flag, position, offset, the view and a
 * snap offset. reset() puts every field back to its default and drops the view reference.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollState {
    public boolean pending;
    public int position;
    public int offset;
    public RecyclerView recyclerView;
    public int snapOffset;

    public final void reset() {
        this.pending = false;
        this.position = 0;
        this.offset = 0;
        this.recyclerView = null;
        this.snapOffset = 0;
    }
}
