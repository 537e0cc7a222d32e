package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator picked by kind. Kind 21 (the only one its callers use) reads an IntentSender
 * request, IntentSenderRequest, in the order IntentSenderRequest writes it: sender, fill-in intent, flags mask, flags values.
 */
public final class IntentSenderRequestCreator implements Parcelable.Creator {
    public final byte kind;

    public IntentSenderRequestCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        IntentSender sender = in.readParcelable(IntentSender.class.getClassLoader());
        Intent fillInIntent = in.readParcelable(Intent.class.getClassLoader());
        return new IntentSenderRequest(sender, fillInIntent, in.readInt(), in.readInt());
    }

    @Override
    public Object[] newArray(int size) {
        return new IntentSenderRequest[size];
    }
}
