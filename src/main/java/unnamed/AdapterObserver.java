/*
 * Routes every adapter change notification (full change, range change with or without payload,
 * insert, remove, move) into the one handler, changed, which acts by the kind given at
 * construction; positions, counts and payloads are ignored.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list adapter for changes; the kind picks whom it tells. Kind 2: the settings card
 * decoration, whose cached card segments no longer match the items.
 */
public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final Object owner;
    public final byte kind;

    public AdapterObserver(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Only kind 2 is handled: it casts owner to CardDecorationView and clears its segmentCache.
     * Any other kind throws IllegalStateException naming the kind, so owner and kind must agree
     * when the observer is made.
     */
    public final void changed() {
        switch (this.kind) {
            case 2:
                ((CardDecorationView) this.owner).segmentCache = null;
                return;
            default:
                throw new IllegalStateException("AdapterObserver kind " + this.kind);
        }
    }

    @Override
    public final void onChanged() {
        changed();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        changed();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        changed();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        changed();
    }
}
