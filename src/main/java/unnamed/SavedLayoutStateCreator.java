/*
 * Rebuilds a SavedLayoutState from a Parcel by reading, in a fixed sequence, two anchor ints, two
 * count-prefixed int arrays, three flags stored as ints and a list of items. Changing what is
 * read, or its order, breaks any state already written unless the writing side changes the same
 * way.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a SavedLayoutState back in the order its writeToParcel wrote it.
 */
public final class SavedLayoutStateCreator implements Parcelable.Creator<SavedLayoutState> {
    public final byte kind;

    public SavedLayoutStateCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final SavedLayoutState createFromParcel(Parcel parcel) {
        SavedLayoutState state = new SavedLayoutState();
        state.anchorPosition = parcel.readInt();
        state.anchorOffset = parcel.readInt();
        state.stackCount = parcel.readInt();
        // A count of zero or less reads no array and leaves stackEntries as the new state holds
        // it; readIntArray fills an existing array, so the array is first sized from the count.
        if (state.stackCount > 0) {
            state.stackEntries = new int[state.stackCount];
            parcel.readIntArray(state.stackEntries);
        }
        state.extraCount = parcel.readInt();
        // Same rule as the stack entries: the count comes first, and an array is read only when it
        // is positive.
        if (state.extraCount > 0) {
            state.extraEntries = new int[state.extraCount];
            parcel.readIntArray(state.extraEntries);
        }
        // Each flag is stored as an int; only 1 reads as true, so 0 or any other value gives
        // false.
        state.expanded = parcel.readInt() == 1;
        state.visible = parcel.readInt() == 1;
        state.pinned = parcel.readInt() == 1;
        // The class loader is the one used to rebuild the list's elements.
        state.items = parcel.readArrayList(SavedLayoutState.class.getClassLoader());
        return state;
    }

    @Override
    public final SavedLayoutState[] newArray(int size) {
        return new SavedLayoutState[size];
    }
}
