/*
 * Parcelable state that adds one enabled flag after ParcelableBase's fields, written as 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableFlagState extends ParcelableBase {
   public static final Parcelable.Creator<ParcelableFlagState> CREATOR = new StateCreator((byte)14);
   public boolean enabled;

   public ParcelableFlagState(Parcel source) {
      super(source, 0);
      boolean value = false;
      // This read must follow the base class's fields, in the same order writeToParcel writes
      // them; any int other than 1 reads as false.
      if (source.readInt() == 1) {
         value = true;
      }

      this.enabled = value;
   }

   @Override
   public final void writeToParcel(Parcel dest, int flags) {
      super.writeToParcel(dest, flags);
      dest.writeInt(this.enabled ? 1 : 0);
   }

   public ParcelableFlagState() {
   }
}
