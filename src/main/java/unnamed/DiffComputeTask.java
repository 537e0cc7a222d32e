/*
 * Runnable that computes a RecyclerView diff for a range of items and then hands the result back
 * to the owning adapter. calculateDiff runs on whatever thread executes this task. Applying the
 * result is queued on the adapter's diffHelper with the new list, the end index and the diff.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffComputeTask implements Runnable {
    public final List items;
    public final List newItems;
    public final StatusListAdapter owner;
    public final int fromIndex;
    public final int toIndex;

    public DiffComputeTask(StatusListAdapter owner, List items, List newItems, int fromIndex, int toIndex) {
        this.owner = owner;
        this.items = items;
        this.newItems = newItems;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ItemDiffCallback cb = new ItemDiffCallback(this.items, this.newItems, this.fromIndex, this.toIndex);
        // false turns off move detection, so moved items show up as removals plus insertions.
        DiffUtil.DiffResult res = DiffUtil.calculateDiff(cb, false);
        StatusListAdapter sL = this.owner;
        sL.diffHelper.execute(new DeferredAction2(sL, this.newItems, this.toIndex, res));
    }
}
