/*
 * Immutable pair of non-negative longs with value equality; both components are checked to be at
 * least zero before they are assigned.
 */
package unnamed;

public final class LongPair {
   public static final LongPair ZERO;

   public static final LongPair MAX_FIRST;
   public LongPair(long i, long i2) {
      Checks.checkArgument(i >= 0L);
      Checks.checkArgument(i2 >= 0L);
      this.first = i;
      this.second = i2;
   }

   @Override
   public final boolean equals(Object object) {
      if (this == object) {
         return true;
      }

      // Only exact LongPair instances can be equal, because classes are compared rather than using
      // instanceof.
      if (object == null || LongPair.class != object.getClass()) {
         return false;
      }

      LongPair longPair = (LongPair) object;
      return this.first == longPair.first && this.second == longPair.second;
   }

   @Override
   public final int hashCode() {
      long l = this.first;
      long l2 = this.second;
      // Each long is cut to its low 32 bits; for example, (1, 2) hashes to 33, and (4294967296, 0)
      // hashes the same as (0, 0).
      return 31 * (int)l + (int)l2;
   }

   static {
      LongPair longPair;
      longPair = new LongPair(0L, 0L);
      new LongPair(Long.MAX_VALUE,Long.MAX_VALUE);
      // MAX_FIRST is (Long.MAX_VALUE, 0) and ZERO is (0, 0); these are the only two pairs kept
      // from this block.
      MAX_FIRST = new LongPair(Long.MAX_VALUE, 0L);
      new LongPair(0L, Long.MAX_VALUE);
      ZERO = longPair;
   }
   public final long first;
   public final long second;
}
