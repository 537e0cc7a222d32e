/*
 * Holds badge display settings and writes them to a Parcel, with CREATOR handling the reverse.
 * Boxed fields use null for unset values and go through writeSerializable, while character
 * sequences are flattened to strings. The write order in writeToParcel is the wire format, so the
 * reading side must consume values in exactly that sequence.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeParams implements Parcelable {
    /**
     * Reading is delegated to a shared ParcelCreator built with tag 6.
     */
    public static final Parcelable.Creator<BadgeParams> CREATOR = new ParcelCreator((byte) 6);
    public Locale locale;
    public CharSequence textDescription;
    public CharSequence numberlessDescription;
    public int quantityDescriptionRes;
    public int exceedsMaxDescriptionRes;
    public Integer gravity;
    public Integer horizontalPadding;
    public Integer verticalPadding;
    public Integer horizontalOffset;
    public Integer verticalOffset;
    public Integer horizontalOffsetWithText;
    public Integer verticalOffsetWithText;
    public Integer additionalHorizontalOffset;
    public Integer additionalVerticalOffset;
    public Integer largeFontVerticalOffset;
    public Boolean autoAdjustBounds;
    public Integer fixedEdge;
    public int resourceId;
    public Integer backgroundColor;
    public Integer textColor;
    public Integer textAppearance;
    public Integer textAppearanceWithText;
    public Integer shapeAppearance;
    public Integer shapeAppearanceOverlay;
    public Integer shapeAppearanceWithText;
    public String text;
    public int alpha;
    public int number;
    public int maxCharacterCount;
    public int maxNumber;
    public Boolean visible;

    /**
     * Defaults are full opacity 255 and visible, with the -2 sentinel for number,
     * maxCharacterCount and maxNumber.
     */
    public BadgeParams() {
        alpha = 255;
        number = -2;
        maxCharacterCount = -2;
        maxNumber = -2;
        visible = Boolean.TRUE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // This sequence is the parcel layout; reordering, adding or removing a write breaks
        // reading unless CREATOR changes to match.
        parcel.writeInt(this.resourceId);
        parcel.writeSerializable(this.backgroundColor);
        parcel.writeSerializable(this.textColor);
        parcel.writeSerializable(this.textAppearance);
        parcel.writeSerializable(this.textAppearanceWithText);
        parcel.writeSerializable(this.shapeAppearance);
        parcel.writeSerializable(this.shapeAppearanceOverlay);
        parcel.writeSerializable(this.shapeAppearanceWithText);
        parcel.writeInt(this.alpha);
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
        parcel.writeInt(this.maxCharacterCount);
        parcel.writeInt(this.maxNumber);
        CharSequence charSequence = this.textDescription;
        // CharSequence values are written as plain Strings, so styling spans are dropped; null
        // stays null.
        parcel.writeString(charSequence != null ? charSequence.toString() : null);
        CharSequence charSequence2 = this.numberlessDescription;
        parcel.writeString(charSequence2 != null ? charSequence2.toString() : null);
        // Only quantityDescriptionRes is written here; exceedsMaxDescriptionRes is not part of the
        // parcel.
        parcel.writeInt(this.quantityDescriptionRes);
        parcel.writeSerializable(this.gravity);
        parcel.writeSerializable(this.horizontalPadding);
        parcel.writeSerializable(this.verticalPadding);
        parcel.writeSerializable(this.horizontalOffset);
        parcel.writeSerializable(this.verticalOffset);
        parcel.writeSerializable(this.horizontalOffsetWithText);
        parcel.writeSerializable(this.verticalOffsetWithText);
        // largeFontVerticalOffset is written before the two additional offsets, which differs from
        // the field declaration order.
        parcel.writeSerializable(this.largeFontVerticalOffset);
        parcel.writeSerializable(this.additionalHorizontalOffset);
        parcel.writeSerializable(this.additionalVerticalOffset);
        parcel.writeSerializable(this.visible);
        parcel.writeSerializable(this.locale);
        parcel.writeSerializable(this.autoAdjustBounds);
        parcel.writeSerializable(this.fixedEdge);
    }

    /**
     * This overload skips the defaults, leaving alpha and the counts at 0 and every boxed field,
     * including visible, null.
     */
    public BadgeParams(int i) {
    }
}
