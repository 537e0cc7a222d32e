/*
 * Wraps a non-empty identifier and, on API 29 and above, the matching platform LocusId. Equality
 * and hashing use only the identifier, and toString shows only its length.
 */
package unnamed;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

public final class LocusIdCompat {
   public final String identifier;
   public final LocusId locusId;

   public LocusIdCompat(String identifier) {
      // A null or empty identifier fails here: Logger2.fail is called and then null is thrown,
      // which raises a NullPointerException.
      if (TextUtils.isEmpty(identifier)) {
         Logger2.fail("id cannot be empty");
         throw null;
      } else {
         this.identifier = identifier;
         int sdk = Build.VERSION.SDK_INT;
         // The platform LocusId class exists only from API 29, so on older devices locusId stays
         // null.
         if (sdk >= 29) {
            this.locusId = Api29Compat.d(identifier);
         } else {
            this.locusId = null;
         }

      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (LocusIdCompat.class != other.getClass()) {
         return false;
      } else {
         LocusIdCompat that = (LocusIdCompat)other;
         String identifier = this.identifier;
         return identifier == null
            ? that.identifier == null
            : identifier.equals(that.identifier);
      }
   }

   @Override
   public final int hashCode() {
      String identifier = this.identifier;
      int hash;
      if (identifier == null) {
         hash = 0;
      } else {
         hash = identifier.hashCode();
      }

      return hash + 31;
   }

   @Override
   public final String toString() {
      // Keeps the identifier itself out of the text, so "abcd" prints as LocusIdCompat[4_chars].
      StringBuilder lengthBuilder = new StringBuilder();
      lengthBuilder.append(this.identifier.length());
      lengthBuilder.append("_chars");
      String length = lengthBuilder.toString();
      StringBuilder builder = new StringBuilder();
      builder.append("LocusIdCompat[");
      builder.append(length);
      builder.append("]");
      return builder.toString();
   }
}
