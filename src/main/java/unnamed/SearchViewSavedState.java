/*
 * Saved view state that carries the search view's iconified flag in a Parcel, written after the
 * superclass's own state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SearchViewSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new ParcelableCreator((byte) 9);

    public boolean isIconified;

    public SearchViewSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read after the superclass data, in the same order writeToParcel writes it; any other
        // order would misread the Parcel.
        isIconified = (Boolean) parcel.readValue(null);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchView.SavedState{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" isIconified=");
        sb.append(isIconified);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeValue(isIconified);
    }

    /**
     * Wraps the superclass state when saving; isIconified stays false unless it is set afterwards.
     */
    public SearchViewSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
