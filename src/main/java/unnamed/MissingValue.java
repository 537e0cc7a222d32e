/*
 * Marker value with a required name. Equality and hash use only that name, so two instances named
 * "id" are equal and print as Missing(name=id).
 */
package unnamed;

public final class MissingValue implements Marker {
   
   public final String name;

   public MissingValue(String name) {
      // Rejects a null name at once, which keeps hashCode from failing.
      name.getClass();
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MissingValue)) {
         return false;
      } else {
         MissingValue that = (MissingValue) other;
         if (!DrawerUtils.equalsNullSafe(this.name, that.name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      return this.name.hashCode();
   }

   @Override
   public final String toString() {
      return StringUtils.concat("Missing(name=", this.name, ")");
   }
}
