/*
 * Saves a SparseArray of Parcelables keyed by int alongside the parent view state. It writes a
 * count, then all keys, then all values, and the Parcel constructor reads them back in that same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.customview.view.AbsSavedState;

public final class SparseParcelableState extends AbsSavedState {
    public SparseArray parcelables;

    public SparseParcelableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // The key array is sized from the written count so readIntArray gets the length that was
        // written; values pair with keys by index.
        int i = parcel.readInt();
        int[] keys = new int[i];
        parcel.readIntArray(keys);
        Parcelable[] parcelables = parcel.readParcelableArray(loader);
        this.parcelables = new SparseArray(i);
        for (int j = 0; j < i; j++) {
            this.parcelables.append(keys[j], parcelables[j]);
        }
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int n = 0;
        SparseArray array = this.parcelables;
        // A null array is written as count 0 with two empty arrays, so it reads back as an empty
        // SparseArray.
        if (array != null) {
            n = array.size();
        }

        out.writeInt(n);
        int[] keys = new int[n];
        Parcelable[] values = new Parcelable[n];

        for (int i = 0; i < n; i++) {
            keys[i] = this.parcelables.keyAt(i);
            values[i] = (Parcelable) this.parcelables.valueAt(i);
        }

        out.writeIntArray(keys);
        out.writeParcelableArray(values, flags);
    }

    public SparseParcelableState(Parcelable superState) {
        super(superState);
    }
    public static final Parcelable.Creator<SparseParcelableState> CREATOR = new ParcelableCreator((byte) 3);
}
