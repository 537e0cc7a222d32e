/*
 * Parcelable creator that rebuilds a DraftAttachment from six strings read in a fixed order, which
 * has to match the writing side. The third string is converted through the Type enum's valueOf.
 */
package com.fenbevex.tusky.db;

import android.os.Parcel;
import android.os.Parcelable;

public final class DraftAttachmentCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        in.getClass();
        // valueOf throws IllegalArgumentException for a name the enum lacks and
        // NullPointerException for a null string.
        return new DraftAttachment(in.readString(), in.readString(), DraftAttachment.Type.valueOf(in.readString()), in.readString(), in.readString(), in.readString()
        );
    }

    @Override
    public Object[] newArray(int size) {
        return new DraftAttachment[size];
    }
}
