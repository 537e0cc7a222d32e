/*
 * Value type pairing a set with an optional FlowUtils filter; EMPTY holds an empty set and no
 * filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class KeySet {
   public static final KeySet EMPTY;
   public final FlowUtils filter;
   public final Set values;

   static {
      ArrayList list = new ArrayList();
      EMPTY = new KeySet(CollectionUtils.toSet(list), null);
   }

   public KeySet(Set values, FlowUtils filter) {
      this.values = values;
      this.filter = filter;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (other instanceof KeySet) {
         KeySet keySet = (KeySet)other;
         if (keySet.values.equals(this.values) && Objects2.equalsNullSafe(keySet.filter, this.filter)) {
            result = true;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int hash = Strings.hashWithSeed(this.values, 1517, 41);
      FlowUtils filter = this.filter;
      return hash + (filter != null ? filter.hashCode() : 0);
   }
}
