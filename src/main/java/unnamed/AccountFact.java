/*
 * Immutable value holding an account fact: a string id, an int label, a string value and an opens
 * flag, with equality over all four fields. equals tolerates a null id or value through
 * equalsNullSafe, but hashCode calls id.hashCode() and value.hashCode() directly, so hashing an
 * instance with a null id or value throws NullPointerException.
 */
package unnamed;

public final class AccountFact {
   public final String id;
   public final int label;
   public final String value;
   public final boolean opens;

   public AccountFact(int label, String id, String value, boolean opens) {
      this.id = id;
      this.label = label;
      this.value = value;
      this.opens = opens;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AccountFact) {
            AccountFact fact = (AccountFact) other;
            if (DrawerUtils.equalsNullSafe(this.id, fact.id) && this.label == fact.label && DrawerUtils.equalsNullSafe(this.value, fact.value) && this.opens == fact.opens) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return (((this.id.hashCode() * 31 + this.label) * 31 + this.value.hashCode()) * 31) + Boolean.hashCode(this.opens);
   }

   @Override
   public final String toString() {
      return "AccountFact(id=" + this.id + ", label=" + this.label + ", value=" + this.value + ", opens=" + this.opens + ")";
   }
}
