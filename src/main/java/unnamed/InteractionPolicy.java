/*
 * Immutable, parcelable value holding three nullable InteractionRule entries for favourite, reply
 * and reblog. Gson maps them from the can_favourite, can_reply and can_reblog keys. The
 * constructor and copy take them in favourite, reply, reblog order, which is also the order
 * writeToParcel writes and PolicyCreator reads. withFlag maps each present rule through
 * withModernNames into a new policy. equals, hashCode and toString cover all three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public final class InteractionPolicy implements Parcelable {
  @SerializedName("can_favourite")
  private final InteractionRule canFavourite;

  @SerializedName("can_reblog")
  private final InteractionRule canReblog;

  @SerializedName("can_reply")
  private final InteractionRule canReply;
  /**
   * Creator Android uses to rebuild policies written by writeToParcel.
   */
  public static final Parcelable.Creator<InteractionPolicy> CREATOR = new PolicyCreator();

  public InteractionPolicy() {
    // The no-arg form gives a policy with all three rules null.
    this(null, null, null);
  }

  public InteractionPolicy(
      InteractionRule interactionRule,
      InteractionRule interactionRule2,
      InteractionRule interactionRule3) {
    this.canFavourite = interactionRule;
    this.canReply = interactionRule2;
    this.canReblog = interactionRule3;
  }

  // A set bit in mask keeps the source policy's value for that field.
  public static InteractionPolicy copy(
      InteractionPolicy interactionPolicy,
      InteractionRule interactionRule,
      InteractionRule interactionRule2,
      InteractionRule interactionRule3,
      int mask) {
    // Mask 5 sets bits 1 and 4, so favourite and reblog come from the source and reply comes from
    // interactionRule2. Mask 0 takes all three arguments.
    InteractionRule favourite = (mask & 1) != 0 ? interactionPolicy.canFavourite : interactionRule;
    InteractionRule reply = (mask & 2) != 0 ? interactionPolicy.canReply : interactionRule2;
    InteractionRule reblog = (mask & 4) != 0 ? interactionPolicy.canReblog : interactionRule3;
    return new InteractionPolicy(favourite, reply, reblog);
  }

  public final InteractionRule getCanFavourite() {
    return this.canFavourite;
  }

  public final InteractionRule getCanReblog() {
    return this.canReblog;
  }

  public final InteractionRule getCanReply() {
    return this.canReply;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  public final InteractionPolicy withFlag(boolean z) {
    InteractionRule interactionRuleWithModernNames;
    InteractionRule interactionRuleWithModernNames2;
    InteractionRule interactionRuleWithModernNames3;
    InteractionRule interactionRule = this.canFavourite;
    // Null rules stay null; the receiver is left unchanged and a new policy is returned.
    if (interactionRule != null) {
      interactionRuleWithModernNames = interactionRule.withModernNames(z);
    } else {
      interactionRuleWithModernNames = null;
    }
    InteractionRule interactionRule2 = this.canReply;
    if (interactionRule2 != null) {
      interactionRuleWithModernNames2 = interactionRule2.withModernNames(z);
    } else {
      interactionRuleWithModernNames2 = null;
    }
    InteractionRule interactionRule3 = this.canReblog;
    if (interactionRule3 != null) {
      interactionRuleWithModernNames3 = interactionRule3.withModernNames(z);
    } else {
      interactionRuleWithModernNames3 = null;
    }
    return new InteractionPolicy(
        interactionRuleWithModernNames, interactionRuleWithModernNames2, interactionRuleWithModernNames3);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof InteractionPolicy)) {
      return false;
    }
    InteractionPolicy interactionPolicy = (InteractionPolicy) obj;
    if (!Checks.areEqual(this.canFavourite, interactionPolicy.canFavourite)) {
      return false;
    }
    if (!Checks.areEqual(this.canReply, interactionPolicy.canReply)) {
      return false;
    }
    if (!Checks.areEqual(this.canReblog, interactionPolicy.canReblog)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int iHashCode = 0;
    InteractionRule interactionRule = this.canFavourite;
    // Combines favourite, reply and reblog with multiplier 31 and null counted as 0: hash = (f*31
    // + r)*31 + b. A policy with all rules null hashes to 0.
    int iHashCode2 = (interactionRule == null ? 0 : interactionRule.hashCode()) * 31;
    InteractionRule interactionRule2 = this.canReply;
    int iHashCode3 = (iHashCode2 + (interactionRule2 == null ? 0 : interactionRule2.hashCode())) * 31;
    InteractionRule interactionRule3 = this.canReblog;
    if (interactionRule3 != null) {
      iHashCode = interactionRule3.hashCode();
    }
    return iHashCode3 + iHashCode;
  }

  @Override
  public final String toString() {
    InteractionRule interactionRule = this.canFavourite;
    InteractionRule interactionRule2 = this.canReply;
    InteractionRule interactionRule3 = this.canReblog;
    StringBuilder sb = new StringBuilder("InteractionPolicy(canFavourite=");
    sb.append(interactionRule);
    sb.append(", canReply=");
    sb.append(interactionRule2);
    sb.append(", canReblog=");
    sb.append(interactionRule3);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Throws NullPointerException on a null parcel.
    parcel.getClass();
    InteractionRule interactionRule = this.canFavourite;
    // Each rule is written as a presence flag, 0 for null or 1 followed by the rule's own data;
    // the creator must read flags and rules in exactly this order.
    if (interactionRule == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      interactionRule.writeToParcel(parcel, i);
    }
    InteractionRule interactionRule2 = this.canReply;
    if (interactionRule2 == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      interactionRule2.writeToParcel(parcel, i);
    }
    InteractionRule interactionRule3 = this.canReblog;
    if (interactionRule3 == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      interactionRule3.writeToParcel(parcel, i);
    }
  }

  public static final class PolicyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      parcel.getClass();
      int i = 0;
      // Java evaluates arguments left to right, so each readInt and rule read lines up with the
      // favourite, reply, reblog order written by writeToParcel. The third test, nonzero means
      // present, is the same check written the other way round.
      return new InteractionPolicy(
          parcel.readInt() == 0 ? null : InteractionRule.CREATOR.createFromParcel(parcel),
          parcel.readInt() == 0 ? null : InteractionRule.CREATOR.createFromParcel(parcel),
          parcel.readInt() != i ? InteractionRule.CREATOR.createFromParcel(parcel) : null);
    }

    @Override
    public final Object[] newArray(int i) {
      // Array factory required by Parcelable.Creator; its slots start null.
      return new InteractionPolicy[i];
    }
  }
}
