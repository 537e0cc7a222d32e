/*
 * Rebuilds parcelled objects for Android's Parcel machinery. One creator class serves several
 * classes, and the byte kind fixed at construction picks which constructor and which array type it
 * answers with.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the saved states and media groups that name it, picked by kind (its own
 * numbering, apart from ParcelCreator's): each reads its class back in its writeToParcel's order.
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Fixed per instance. It is checked on every call rather than at construction, so the
     * constructor accepts any byte.
     */
    public final byte kind;

    public ParcelableCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Delegates with no class loader, so both entry points go through the one switch.
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader loader) {
        switch (this.kind) {
            case 3:
                return new SparseParcelableState(parcel, loader);
            case 5:
                return new ExtendableSavedState(parcel, loader);
            case 9:
                return new SearchViewSavedState(parcel, loader);
            case 10:
                return new SideSheetSavedState(parcel, loader);
            case 11:
                // TrackGroup's constructor takes no loader, so the loader given is dropped for
                // kind 11.
                return new TrackGroup(parcel);
            default:
                // Kinds other than 3, 5, 9, 10 and 11 fail here, on first use.
                throw new IllegalStateException("no creator of kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Lists the same kinds as createFromParcel, so each kind gets an array of its own element
        // type: kind 5 with size 4 gives an ExtendableSavedState[4].
        switch (this.kind) {
            case 3:
                return new SparseParcelableState[size];
            case 5:
                return new ExtendableSavedState[size];
            case 9:
                return new SearchViewSavedState[size];
            case 10:
                return new SideSheetSavedState[size];
            case 11:
                return new TrackGroup[size];
            default:
                throw new IllegalStateException("no creator of kind " + this.kind);
        }
    }
}
