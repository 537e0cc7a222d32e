/*
 * Immutable value pairing an int count with an atLeast flag, compared and hashed by both fields.
 * copy keeps the flag and replaces the number, so copy(new AdminCount(5, true), 7) gives
 * AdminCount(value=7, atLeast=true).
 */
package unnamed;

public final class AdminCount {
   public final int value;
   public final boolean atLeast;

   public final int getValue() {
      return this.value;
   }

   public final boolean getAtLeast() {
      return this.atLeast;
   }

   public AdminCount(int value, boolean atLeast) {
      this.value = value;
      this.atLeast = atLeast;
   }

   public static AdminCount copy(AdminCount count, int value) {
      boolean atLeast = count.atLeast;
      return new AdminCount(value, atLeast);
   }

   @Override
   public final String toString() {
      return "AdminCount(value=" + this.value + ", atLeast=" + this.atLeast + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the two field hashes with multiplier 31, matching equals, which needs both value and
      // atLeast to match.
      return Integer.hashCode(this.value) * 31 + Boolean.hashCode(this.atLeast);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdminCount)) {
         return false;
      } else {
         AdminCount count = (AdminCount) other;
         if (this.value != count.value) {
            return false;
         } else {
            return this.atLeast == count.atLeast;
         }
      }
   }
}
