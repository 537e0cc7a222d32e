/*
 * Pairs a Relationship with a long timestamp; both are fixed at construction.
 */
package unnamed;

public final class TimestampedValue {
   public final Relationship value;
   public final long timestamp;

   public final Relationship getValue() {
      return this.value;
   }

   public TimestampedValue(Relationship value, long timestamp) {
      this.value = value;
      this.timestamp = timestamp;
   }
}
