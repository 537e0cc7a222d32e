/*
 * Immutable value copy of the eleven fields of a RetryState. The constructor reads all of them
 * from a RetryState, and toBuilder writes them back into a new RetryState. equals and hashCode
 * compare snapshots field by field.
 */
package unnamed;

import java.util.Objects;

public final class ConfigSnapshot {
   public final int retryCount;
   public final int maxRetries;
   public final int timeoutSeconds;
   public final boolean enabled;
   public final boolean active;
   public final int position;
   public final PlaybackAudioAttributes listener;
   public final int offset;
   public final int limit;
   public final boolean hasMore;
   public final boolean finished;

   public ConfigSnapshot(RetryState state) {
      this.retryCount = state.retryCount;
      this.maxRetries = state.maxRetries;
      this.timeoutSeconds = state.timeoutSeconds;
      this.enabled = state.enabled;
      this.active = state.active;
      this.position = state.position;
      this.listener = state.listener;
      this.offset = state.offset;
      this.limit = state.limit;
      this.hasMore = state.hasMore;
      this.finished = state.finished;
   }

   /**
    * Returns a new, separate RetryState, so later edits to it leave this snapshot unchanged; the
    * listener object itself is shared, not copied.
    */
   public final RetryState toBuilder() {
      RetryState state = new RetryState();
      state.retryCount = this.retryCount;
      state.maxRetries = this.maxRetries;
      state.timeoutSeconds = this.timeoutSeconds;
      state.enabled = this.enabled;
      state.active = this.active;
      state.position = this.position;
      state.listener = this.listener;
      state.offset = this.offset;
      state.limit = this.limit;
      state.hasMore = this.hasMore;
      state.finished = this.finished;
      return state;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ConfigSnapshot.class == other.getClass()) {
         ConfigSnapshot snapshot = (ConfigSnapshot)other;
         // The ten primitive fields are compared first, and listener is compared last with equals;
         // the listener of this snapshot must therefore be non-null.
         if (this.retryCount == snapshot.retryCount
            && this.maxRetries == snapshot.maxRetries
            && this.timeoutSeconds == snapshot.timeoutSeconds
            && this.enabled == snapshot.enabled
            && this.active == snapshot.active
            && this.position == snapshot.position
            && this.offset == snapshot.offset
            && this.limit == snapshot.limit
            && this.hasMore == snapshot.hasMore
            && this.finished == snapshot.finished
            && this.listener.equals(snapshot.listener)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The array holds the same eleven fields that equals compares, so equal snapshots hash
      // alike. The order of values changes the hash number, but it stays consistent with equals.
      Object[] values = new Object[]{
         this.retryCount,
         this.maxRetries,
         this.timeoutSeconds,
         this.enabled,
         this.active,
         this.position,
         this.listener,
         this.offset,
         this.limit,
         this.finished,
         this.hasMore
      };
      return Objects.hash(values);
   }
}
