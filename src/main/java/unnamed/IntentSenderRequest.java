/*
 * Parcelable value holding an IntentSender, an Intent and two ints, which it exposes through
 * accessors a to d. writeToParcel writes them in a fixed order that the unparcelling side has to
 * mirror.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    /**
     * Android finds this static field by name when unparcelling, so it must keep this name and
     * read fields in writeToParcel's order.
     */
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new IntentSenderRequestCreator((byte) 21);
    public final Intent o;
    public final IntentSender n;
    public final int p;
    public final int q;

    public IntentSenderRequest(IntentSender n, Intent o, int p, int q) {
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    public final Intent a() {
        return this.o;
    }

    public final int b() {
        return this.p;
    }

    public final int c() {
        return this.q;
    }

    public final IntentSender d() {
        return this.n;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is sender, intent, p, q; reordering these writes without changing the reader
     * corrupts every restored instance.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.n, flags);
        dest.writeParcelable(this.o, flags);
        dest.writeInt(this.p);
        dest.writeInt(this.q);
    }
}
