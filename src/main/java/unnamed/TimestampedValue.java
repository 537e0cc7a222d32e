package unnamed;

/**
 * The account entity and timestamp are fixed at construction. Only the entity has a getter.
 */
public final class TimestampedValue {
   public final AccountEntity value;
   public final long timestamp;

   public final AccountEntity getValue() {
      return this.value;
   }

   public TimestampedValue(AccountEntity value, long timestamp) {
      this.value = value;
      this.timestamp = timestamp;
   }
}
