/*
 * Builds several Parcelable classes back from a parcel, the class chosen by the kind fixed at
 * construction. createFromParcel and newArray switch on the same five kinds (6, 7, 10, 11, 13), so
 * one creator always makes objects and arrays of one class. Any other kind makes both methods
 * throw IllegalStateException.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * The Parcelable creator of several classes, picked by kind: each reads its class back in the
 * order that class's writeToParcel wrote it.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Picks both the class createFromParcel builds and the element type newArray allocates.
     */
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 6: {
                // Field order here must match the writer exactly: inserting or dropping one read
                // shifts every later field onto the wrong value or type.
                BadgeParams params = new BadgeParams();
                params.resourceId = parcel.readInt();
                // readSerializable gives back null where null was written, so each boxed field
                // keeps "unset" as null; a value of another type at this spot fails the cast with
                // ClassCastException.
                params.backgroundColor = (Integer) parcel.readSerializable();
                params.textColor = (Integer) parcel.readSerializable();
                params.textAppearance = (Integer) parcel.readSerializable();
                params.textAppearanceWithText = (Integer) parcel.readSerializable();
                params.shapeAppearance = (Integer) parcel.readSerializable();
                params.shapeAppearanceOverlay = (Integer) parcel.readSerializable();
                params.shapeAppearanceWithText = (Integer) parcel.readSerializable();
                // alpha and the count fields are plain ints, so unlike the boxed fields they can
                // never come back null.
                params.alpha = parcel.readInt();
                params.text = parcel.readString();
                params.number = parcel.readInt();
                params.maxCharacterCount = parcel.readInt();
                params.maxNumber = parcel.readInt();
                params.textDescription = parcel.readString();
                params.numberlessDescription = parcel.readString();
                params.quantityDescriptionRes = parcel.readInt();
                params.gravity = (Integer) parcel.readSerializable();
                params.horizontalPadding = (Integer) parcel.readSerializable();
                params.verticalPadding = (Integer) parcel.readSerializable();
                params.horizontalOffset = (Integer) parcel.readSerializable();
                params.verticalOffset = (Integer) parcel.readSerializable();
                params.horizontalOffsetWithText = (Integer) parcel.readSerializable();
                params.verticalOffsetWithText = (Integer) parcel.readSerializable();
                params.largeFontVerticalOffset = (Integer) parcel.readSerializable();
                params.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                params.additionalVerticalOffset = (Integer) parcel.readSerializable();
                // The boolean and Locale fields are also read as serializables, keeping null apart
                // from false or the default locale.
                params.visible = (Boolean) parcel.readSerializable();
                params.locale = (Locale) parcel.readSerializable();
                params.autoAdjustBounds = (Boolean) parcel.readSerializable();
                params.fixedEdge = (Integer) parcel.readSerializable();
                return params;
            }
            case 7: {
                // NullableLongParcelable: the value as writeValue wrote it (null reads back as null).
                NullableLongParcelable nullable = new NullableLongParcelable();
                nullable.value = (Long) parcel.readValue(Long.class.getClassLoader());
                return nullable;
            }
            case 10:
                // CheckedSavedState reads its own fields from the parcel in its constructor.
                return new CheckedSavedState(parcel);
            case 11:
                // hour, minute, initialMode, format24
                return new TimeModel(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 13: {
                SimpleParcel simple = new SimpleParcel();
                // The leading int is the size of the record that follows.
                parcel.readInt();
                // The kind was written as a single byte, so it is read as one.
                simple.kind = parcel.readByte();
                simple.title = parcel.readString();
                simple.subtitle = parcel.readString();
                return simple;
            }
            default:
                // Reached for any kind without a branch, for example a creator made with kind 8.
                throw new IllegalStateException("no creator of kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Mirrors the kinds of createFromParcel so the array type matches the objects it built; a
        // size of 0 gives an empty array.
        switch (this.kind) {
            case 6:
                return new BadgeParams[size];
            case 7:
                return new NullableLongParcelable[size];
            case 10:
                return new CheckedSavedState[size];
            case 11:
                return new TimeModel[size];
            case 13:
                return new SimpleParcel[size];
            default:
                throw new IllegalStateException("no creator of kind " + this.kind);
        }
    }
}
