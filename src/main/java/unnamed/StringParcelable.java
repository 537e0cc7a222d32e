/*
 * A saved state that adds one string after its parent's data. writeToParcel writes the parent's
 * part first and then the text, and the Parcel constructor reads them in the same order, which
 * must stay matched.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends z96 {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new SavedStateCreator((byte) 23);
    public String text;

    public StringParcelable(Parcel parcel) {
        super(parcel, 0);
        this.text = parcel.readString();
    }

    @Override // unnamed.z96, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.text);
    }

    /**
     * Here text stays null until it is set.
     */
    public StringParcelable() {
    }
}
