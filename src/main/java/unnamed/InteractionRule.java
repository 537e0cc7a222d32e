/*
 * Immutable pair of string lists, always and with_approval, plus a modernNames flag. JSON
 * conversion is delegated to InteractionRuleAdapter; parcels hold the two lists then the flag as
 * an int, and InteractionRuleCreator reads them back in that order. equals and hashCode cover all
 * three fields, and withModernNames yields a copy that differs only in the flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenbevex.tusky.entity.InteractionRuleAdapter;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import java.util.List;

@JsonAdapter(InteractionRuleAdapter.class)
public final class InteractionRule implements Parcelable {
   public static final Creator<InteractionRule> CREATOR = new InteractionRuleCreator();
   private final List<String> always;
   @SerializedName("with_approval")
   private final List<String> approvalRequired;
   public final transient boolean modernNames;

   // Bit 1 and bit 2 of defaults replace the matching list with an empty one
   public InteractionRule(List always, List approvalRequired, int defaults) {
      // Example: defaults 7 has bits 1 and 2 set, so both lists become EmptyItemList and the given
      // lists are ignored; bit 4 has no effect here and the flag is always false.
      this((defaults & 1) != 0 ? EmptyItemList.INSTANCE : always,
            (defaults & 2) != 0 ? EmptyItemList.INSTANCE : approvalRequired, false);
   }

   public InteractionRule(List<String> always, List<String> approvalRequired, boolean modernNames) {
      this.always = always;
      this.approvalRequired = approvalRequired;
      this.modernNames = modernNames;
   }

   public InteractionRule() {
      // Both lists end up empty, not null, since 7 replaces both.
      this((List)null, (List)null, 7);
   }

   public final List<String> getAlways() {
      return this.always;
   }

   public final List<String> getApprovalRequired() {
      return this.approvalRequired;
   }

   public final InteractionRule withModernNames(boolean modernNames) {
      return new InteractionRule(this.always, this.approvalRequired, modernNames);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof InteractionRule)) {
         return false;
      }
      InteractionRule rule = (InteractionRule) other;
      // Lists are compared by value through a null-safe check.
      if (!DrawerUtils.equalsNullSafe(this.always, rule.always)) {
         return false;
      }
      if (!DrawerUtils.equalsNullSafe(this.approvalRequired, rule.approvalRequired)) {
         return false;
      }
      return this.modernNames == rule.modernNames;
   }

   @Override
   public final int hashCode() {
      // Folds always, then approvalRequired, then the flag, so equal rules give equal hashes.
      int hash = HashCodeHelper.addHash(this.always.hashCode() * 31, 31, this.approvalRequired);
      return Boolean.hashCode(this.modernNames) + hash;
   }

   @Override
   public final String toString() {
      return StringBuilderHelper.appendBoolean(new StringBuilder("InteractionRule(always=").append(this.always)
            .append(", approvalRequired=").append(this.approvalRequired).append(", modernNames="), this.modernNames, ")");
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Field order here must match createFromParcel.
      dest.writeStringList(this.always);
      dest.writeStringList(this.approvalRequired);
      // The flag travels as 1 or 0 and is read back as nonzero.
      dest.writeInt(this.modernNames ? 1 : 0);
   }

   public static final class InteractionRuleCreator implements Creator<InteractionRule> {
      @Override
      public InteractionRule createFromParcel(Parcel source) {
         // A list written as null comes back as null.
         List always = source.createStringArrayList();
         List approvalRequired = source.createStringArrayList();
         return new InteractionRule(always, approvalRequired, source.readInt() != 0);
      }

      @Override
      public InteractionRule[] newArray(int size) {
         return new InteractionRule[size];
      }
   }
}
