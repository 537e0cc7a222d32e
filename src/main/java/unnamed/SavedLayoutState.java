/*
 * Parcelable snapshot of a layout: an anchor position and offset, two counted int arrays, three
 * flags and an item list. It is written in a fixed field order, and CREATOR supplies the reading
 * side, which has to follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SavedLayoutState implements Parcelable {
    public static final Parcelable.Creator<SavedLayoutState> CREATOR = new SavedLayoutStateCreator((byte) 9);
    public int anchorOffset;
    public int anchorPosition;
    public ArrayList items;
    public int stackCount;
    public int[] stackEntries;
    public int extraCount;
    public int[] extraEntries;
    public boolean expanded, visible, pinned;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.anchorPosition);
        parcel.writeInt(this.anchorOffset);
        parcel.writeInt(this.stackCount);
        // An array is written only when its count is positive, so a reader reads the count first
        // and skips the array when it is 0; writeIntArray adds its own length prefix.
        if (this.stackCount > 0) {
            parcel.writeIntArray(this.stackEntries);
        }
        parcel.writeInt(this.extraCount);
        if (this.extraCount > 0) {
            parcel.writeIntArray(this.extraEntries);
        }
        // Booleans are written as the ints 1 or 0, in the fixed order expanded, visible, pinned.
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.visible ? 1 : 0);
        parcel.writeInt(this.pinned ? 1 : 0);
        // The list goes last; this position must match the read order in the creator.
        parcel.writeList(this.items);
    }
}
