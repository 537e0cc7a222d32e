/*
 * Wraps a platform accessibility collection info or collection-item info object and hands it out
 * through Recyclable. reset does nothing, and acquire returns the same wrapped object each time.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionInfoWrapper implements Recyclable {
    public final Object info;

    public CollectionInfoWrapper(Object info) {
        this.info = info;
    }

    public static CollectionInfoWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        // The collection is always marked non-hierarchical.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    public static CollectionInfoWrapper obtainCollectionItemInfo(int rowIndex, boolean selected, int rowSpan, int columnIndex, int columnSpan) {
        // Reorders the arguments into the platform order, and never marks the item as a heading.
        return new CollectionInfoWrapper(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public void reset() {
    }

    @Override
    public Object acquire() {
        return this.info;
    }
}
