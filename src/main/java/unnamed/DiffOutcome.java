package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** A diff of two item lists and whether any item of the first list is still in the second. */
public final class DiffOutcome {
    public final DiffUtil.DiffResult diff;
    public final boolean hasOverlap;

    public DiffOutcome(DiffUtil.DiffResult diff, boolean hasOverlap) {
        this.diff = diff;
        this.hasOverlap = hasOverlap;
    }
}
