/*
 * Holds a rule as an id and a text, with value equality, hashing and a "GtsRule(id=…, text=…)"
 * string.
 */
package unnamed;

public final class GtsRule {
   private final String id = null;
   private final String text = null;

   public final String getId() {
      return this.id;
   }

   public final String getText() {
      return this.text;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GtsRule)) {
         return false;
      } else {
         GtsRule rule = (GtsRule)other;
         if (!Objects2.equalsNullSafe(this.id, rule.id)) {
            return false;
         } else if (!Objects2.equalsNullSafe(this.text, rule.text)) {
            return false;
         } else {
            return true;
         }
      }
   }

   public int hashCode() {
      int textHash = 0;
      String value = this.id;
      int result;
      if (value == null) {
         result = 0;
      } else {
         result = value.hashCode();
      }

      // The result is id's hash (0 when null) times 31 plus text's hash (0 when null); with both
      // null it is 0, and id "a" with text null gives 97 × 31 = 3007.
      result *= 31;
      value = this.text;
      if (value != null) {
         textHash = value.hashCode();
      }

      return result + textHash;
   }

   public String toString() {
      return Strings.formatFields("GtsRule(id=", this.id, ", text=", this.text, ")");
   }
}
