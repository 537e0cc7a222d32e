/*
 * Saves one extra string alongside z96's state in a Parcel. writeToParcel writes the string after
 * super, and the Parcel constructor reads it after super, so the two orders must stay the same.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStringState extends z96 {

    /**
     * Stays null when no string was written.
     */
    public String text;


    public static final Parcelable.Creator<SavedStringState> CREATOR = new StateCreator((byte) 13);

    public SavedStringState(final Parcel parcel) {
        super(parcel, 0);
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.text);
    }

    public SavedStringState() {}
}
