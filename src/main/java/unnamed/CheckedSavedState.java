/*
 * Saved view state carrying one checked flag after the superclass state, written as a single byte
 * and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new ParcelCreator((byte) 10);

    public final boolean checked;

    public CheckedSavedState(Parcel parcel) {
        super(parcel);
        // Any nonzero byte reads as true; this read must follow super(parcel) to match the order
        // used in writeToParcel.
        this.checked = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeByte((byte) (this.checked ? 1 : 0));
    }

    public CheckedSavedState(Parcelable parcelable, boolean checked) {
        super(parcelable);

        this.checked = checked;
    }
}
