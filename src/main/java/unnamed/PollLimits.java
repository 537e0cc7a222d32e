/*
 * Gson-mapped poll limits, holding the maximum number of options and the maximum characters per
 * option, with value equality over both nullable fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PollLimits {
   @SerializedName("max_options")
   private final Integer maxOptions;
   @SerializedName("max_option_chars")
   private final Integer maxOptionChars;

   /**
    * Gson uses this no-argument constructor when it is present, so JSON that lacks either key
    * leaves the default of 10 options or 50 characters in place.
    */
   public PollLimits() {
      Integer maxOptions = 10;
      Integer maxOptionChars = 50;
      this.maxOptions = maxOptions;
      this.maxOptionChars = maxOptionChars;
   }

   public final Integer getMaxOptionChars() {
      return this.maxOptionChars;
   }

   public final Integer getMaxOptions() {
      return this.maxOptions;
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof PollLimits)) {
         return false;
      } else {
         PollLimits other = (PollLimits) obj;
         if (!Objects2.equalsNullSafe(this.maxOptions, other.maxOptions)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.maxOptionChars, other.maxOptionChars)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Null fields hash as 0. For example, the defaults give 10 * 31 + 50 = 360, since an Integer
      // hashes to its own value.
      return (this.maxOptions == null ? 0 : this.maxOptions.hashCode()) * 31
              + (this.maxOptionChars != null ? this.maxOptionChars.hashCode() : 0);
   }

   @Override
   public final String toString() {
      Integer maxOptions = this.maxOptions;
      Integer maxOptionChars = this.maxOptionChars;
      return "PollLimits(maxOptions=" + maxOptions + ", maxOptionChars=" + maxOptionChars + ")";
   }
}
