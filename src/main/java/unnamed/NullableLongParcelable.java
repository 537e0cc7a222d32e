/*
 * Parcelable wrapper around a Long that may be null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class NullableLongParcelable implements Parcelable {

    public static final Parcelable.Creator<NullableLongParcelable> CREATOR = new ParcelCreator((byte) 7);
    public Long value;

    public final ArrayList toList() {
        // Returns a new list holding the value, or an empty list when the value is null.
        ArrayList arrayList = new ArrayList();
        Long value = this.value;
        if (value != null) {
            arrayList.add(value);
        }
        return arrayList;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeValue accepts null, so a missing value can be written as well.
        parcel.writeValue(this.value);
    }
}
