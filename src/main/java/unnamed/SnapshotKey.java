/*
 * Value key pairing a generation number with a sinceId string, compared, hashed and printed by
 * both fields; getId returns the sinceId.
 */
package unnamed;

public final class SnapshotKey {
   public final long generation;
   public final String sinceId;

   /**
    * sinceId must not be null, because equals and hashCode call methods on it.
    */
   public SnapshotKey(long generation, String sinceId) {
      this.sinceId = sinceId;
      this.generation = generation;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SnapshotKey)) {
            return false;
         }

         SnapshotKey key = (SnapshotKey)other;
         if (!(this.sinceId.equals(key.sinceId) && this.generation == key.generation)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Generation 1 with sinceId "a" hashes to 1 + 97 × 31 = 3008.
      return Long.hashCode(this.generation) + this.sinceId.hashCode() * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Snapshot(sinceId=");
      builder.append(this.sinceId);
      builder.append(", generation=");
      builder.append(this.generation);
      builder.append(')');
      return builder.toString();
   }

   /** The pinned id the snapshot fetches from. */
   public final String getId() {
      return this.sinceId;
   }
}
