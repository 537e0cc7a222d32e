/*
 * Collects prefetch requests as pairs of a layout position and a pixel distance in one flat int
 * array, with the position at an even index and the distance right after it.
 * collectPrefetchPositions empties the registry, then hands it to the RecyclerView's layout
 * manager to fill, either for a nested prefetch or from the scroll deltas dx and dy. If that pass
 * collected more pairs than the manager had stored, it records the new count.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class PrefetchRegistry {
    public int[] prefetchPairs;
    public int dx = 0;
    public int dy = 0;
    public int count = 0;

    public final void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition >= 0) {
            if (pixelDistance < 0) {
                CollectionFactory.throwIllegalArgumentMessage("Pixel distance must be non-negative");
                return;
            }
            // Each pair takes two slots, so pair n starts at 2n: with count 2, the third pair
            // writes slots 4 and 5.
            int index = this.count * 2;
            int[] pairs = this.prefetchPairs;
            if (pairs == null) {
                // The first add makes room for two pairs, with every slot set to -1.
                int[] created = new int[4];
                this.prefetchPairs = created;
                Arrays.fill(created, -1);
            } else if (index >= pairs.length) {
                // The array doubles when full: with 4 slots used, index 4 gives a new size of 8,
                // and the added slots start at 0, not -1.
                int grownSize = index * 2;
                int[] grown = new int[grownSize];
                this.prefetchPairs = grown;
                System.arraycopy(pairs, 0, grown, 0, pairs.length);
            }
            int[] current = this.prefetchPairs;
            current[index] = layoutPosition;
            current[index + 1] = pixelDistance;
            this.count++;
            return;
        }
        // A negative position is rejected before any slot is written.
        CollectionFactory.throwIllegalArgumentMessage("Layout positions must be non-negative");
    }

    public final void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        // Each pass starts from an empty registry, so pairs from an earlier pass never carry over.
        this.count = 0;
        int[] pairs = this.prefetchPairs;
        if (pairs != null) {
            Arrays.fill(pairs, -1);
        }
        androidx.recyclerview.widget.a layoutManager = recyclerView.A;
        if (recyclerView.z == null || layoutManager == null) {
            // The registry is left empty, with count 0, when either field checked here is null.
            return;
        }
        if (layoutManager.i) {
            if (nested) {
                if (!recyclerView.r.j()) {
                    layoutManager.j(recyclerView.z.e(), this);
                }
            } else if (!recyclerView.hasPendingAdapterUpdates()) {
                layoutManager.i(this.dx, this.dy, recyclerView.t0, this);
            }
            int collected = this.count;
            // The manager keeps the largest count seen so far; only a pass that beats it stores
            // the new count and the nested flag before the view's follow-up call.
            if (collected > layoutManager.j) {
                layoutManager.j = collected;
                layoutManager.k = nested;
                recyclerView.p.n();
            }
        }
    }
}
