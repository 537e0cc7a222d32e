/*
 * A parcelable record of a kind byte and two strings, unparcelled through a ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SimpleParcel implements Parcelable {
    public static final Parcelable.Creator<SimpleParcel> CREATOR;

    static {
        CREATOR = new ParcelCreator((byte)13);
    }

    public byte kind;
    public String title;
    public String subtitle;

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(final Parcel out, final int n) {
        // Writes a size-prefixed block: an int placeholder is reserved first, the fields follow,
        // then the writer seeks back and fills in the length.
        final int dataPosition = ((Parcel)out).dataPosition();
        out.writeInt(0);
        out.writeByte(this.kind);
        out.writeString(this.title);
        out.writeString(this.subtitle);
        final int dataPosition2 = out.dataPosition();
        out.setDataPosition(dataPosition);
        // The length includes the 4-byte prefix: if the block starts at 100 and the fields end at
        // 140, 40 is stored.
        out.writeInt(dataPosition2 - dataPosition);
        // Returns to the end of the block so later writes follow it.
        out.setDataPosition(dataPosition2);
    }
}
