/*
 * Maps an int comparison result to LESS, EQUAL or GREATER by its sign alone; -7 gives LESS.
 */
package unnamed;

public final class OrderingFactory extends ComparisonOutcome {
   public static ComparisonOutcome of(int result) {
      if (result < 0) {
         return LESS;
      } else {
         return result > 0 ? GREATER : EQUAL;
      }
   }
}
