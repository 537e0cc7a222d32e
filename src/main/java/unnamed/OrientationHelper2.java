package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * The measures a layout anchor reads along the layout's orientation, from RecyclerView's
 * OrientationHelper.
 */
public final class OrientationHelper2 {
    public final OrientationHelper helper;

    public OrientationHelper2(OrientationHelper helper) {
        this.helper = helper;
    }

    /** Where the content may start: the start padding. */
    public final int startBound() {
        return helper.getStartAfterPadding();
    }

    /** Where the content may end: the size less the end padding. */
    public final int endBound() {
        return helper.getEndAfterPadding();
    }

    /** How much the layout's total space changed since the last layout. */
    public final int totalChange() {
        return helper.getTotalSpaceChange();
    }

    /** The child's end, decorations and margins included. */
    public final int decoratedSize(View child) {
        return helper.getDecoratedEnd(child);
    }

    /** The child's start, decorations and margins included. */
    public final int startOf(View child) {
        return helper.getDecoratedStart(child);
    }

    /** The child's size, decorations and margins included. */
    public final int sizeOf(View child) {
        return helper.getDecoratedMeasurement(child);
    }
}
