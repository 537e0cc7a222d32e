/*
 * Immutable value for a chip: an id, label text, a description, an optional color and a removable
 * flag. It compares, hashes and prints itself field by field.
 */
package unnamed;

public final class AccountChip {
   public final String id;
   public final String text;
   public final String description;
   public final Integer color;
   public final boolean removable;

   public AccountChip(String id,
                      String text,
                      String description,
                      Integer color,
                      boolean removable) {
      this.id = id;
      this.text = text;
      this.description = description;
      this.color = color;
      this.removable = removable;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once. Otherwise other must be an AccountChip that matches on all
      // five fields. id, text and color are compared through DrawerUtils.equalsNullSafe.
      // description uses its own equals, so this instance's description must be non-null.
      if (this != other) {
            if (other instanceof AccountChip) {
            AccountChip instance = (AccountChip) other;
            if (DrawerUtils.equalsNullSafe(this.id, instance.id) && DrawerUtils.equalsNullSafe(this.text, instance.text) && this.description.equals(instance.description) && DrawerUtils.equalsNullSafe(this.color, instance.color) && this.removable == instance.removable) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Folds id, text and description with multiplier 31, then adds color (0 when null) and
      // removable through Boolean.hashCode (1231 or 1237). id must be non-null here.
      int removableHash = Boolean.hashCode(this.removable);

      return (((StringUtils.combineHash(StringUtils.combineHash(this.id.hashCode() * 31, 31, this.text), 31, this.description) + (this.color == null ? 0 : this.color.hashCode())) * 31) + removableHash);
   }

   @Override
   public final String toString() {
      return StringUtils.finish(StringUtils.startBuilder("AccountChip(id=", this.id, ", text=", this.text, ", description=").append(this.description).append(", color=").append(this.color).append(", removable="),
              this.removable, ")");
   }
}
