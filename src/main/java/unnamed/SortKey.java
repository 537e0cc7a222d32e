/*
 * Comparable key ordered by priority, then by order, using int differences; key and label must be
 * non-null but never affect comparison. Priority 1 sorts before 2, and equal priorities fall back
 * to order.
 */
package unnamed;

public final class SortKey implements Comparable<SortKey> {
   public final int order;
   public final int priority;
   public final String key;
   public final String label;

   public SortKey(String key, int priority, String label, int order) {
      super();
      key.getClass();
      label.getClass();
      this.priority = priority;
      this.order = order;
      this.key = key;
      this.label = label;
   }

   @Override
   public final int compareTo(SortKey other) {
      other.getClass();
      int res = this.priority - other.priority;
      if (res == 0) {
         res = this.order - other.order;
      }

      return res;
   }
}
