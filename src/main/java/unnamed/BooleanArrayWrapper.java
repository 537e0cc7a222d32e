/*
 * Wraps a SparseBooleanArray so that equality and hashing delegate to the wrapped array's own
 * equals and hashCode.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class BooleanArrayWrapper {
    public final SparseBooleanArray values;

    public BooleanArrayWrapper(SparseBooleanArray sparseBooleanArray) {
        this.values = sparseBooleanArray;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and objects of other types are unequal; two wrappers compare by their arrays.
        if (obj instanceof BooleanArrayWrapper) {
            BooleanArrayWrapper booleanArrayWrapper = (BooleanArrayWrapper) obj;
            return this.values.equals(booleanArrayWrapper.values);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.values.hashCode();
    }
}
