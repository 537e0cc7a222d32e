/*
 * A Parcelable holding string lists, a typed item array, typed lists, a count and a title, with
 * CREATOR supplying its Parcelable.Creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelData implements Parcelable {
    public static final Parcelable.Creator<ParcelData> CREATOR = new ParcelCreator((byte) 18);
    public String title = null;
    public int count;
    public ArrayList names, aliases, tags, entries, attachments;
    public ItemState[] items;

    /**
     * Only tags and entries start as empty lists; the other lists and items stay null until set.
     */
    public ParcelData() {
        tags = new ArrayList<>();
        entries = new ArrayList<>();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written as names, aliases, items, count, title, tags, entries, attachments,
        // and the reading side must consume them in exactly this order.
        parcel.writeStringList(this.names);
        parcel.writeStringList(this.aliases);
        parcel.writeTypedArray(this.items, flags);
        parcel.writeInt(this.count);
        parcel.writeString(this.title);
        parcel.writeStringList(this.tags);
        parcel.writeTypedList(this.entries);
        parcel.writeTypedList(this.attachments);
    }

    // Leaves the lists unset
    public ParcelData(int i) {}
}
