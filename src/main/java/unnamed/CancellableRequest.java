/*
 * Represents an entry tracked by a RequestRegistry rather than a network connection: it cannot
 * send, has no queue, and gets its results set from outside. Every change to registry membership
 * or results is made while holding the owner's lock, so those changes do not overlap with other
 * code that takes the same lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import okio.ByteString;

public final class CancellableRequest implements EntityMarker {
   public boolean cancelled;
   public Set results;
   public final List items;
   public final GroupOwner owner;
   public final RequestRegistry registry;
   public final Coroutines coroutines;

   public CancellableRequest(GroupOwner owner, RequestRegistry registry, List list, Coroutines coroutines) {
      this.owner = owner;
      this.registry = registry;
      this.items = list;
      this.coroutines = coroutines;
      // Starts as the shared empty set until setResults runs for an active entry.
      this.results = EmptySets.EMPTY;
   }

   @Override
   public final boolean close(int i, String text) {
      boolean contains;
      synchronized(this.owner.lock) {
         // Membership is read before release, so close returns true only if the entry was in the
         // active set when this call began.
         contains = this.registry.active.contains(this);
         this.registry.release(this, false);
      }

      return contains;
   }

   @Override
   public final void cancel() {
      synchronized(this.owner.lock) {
         // Unlike close, cancel passes true to release and reports nothing back.
         this.registry.release(this, true);
      }
   }

   /** It was opened by its registry, not by an HTTP request. */
   @Override
   public final Request request() {
      throw new UnsupportedOperationException("a registered request has no HTTP request");
   }

   /** Nothing is queued: it takes results (setResults) and sends no messages. */
   @Override
   public final long queueSize() {
      return 0L;
   }

   @Override
   public final boolean send(String text) {
      return false;
   }

   @Override
   public final boolean send(ByteString bytes) {
      return false;
   }

   public final void markCancelled() {
      this.cancelled = true;
   }

   public final void setResults(ArrayList items) {
      synchronized(this.owner.lock) {
         // Results for an entry no longer active are dropped, and the registry is not notified.
         if(this.registry.active.contains(this)) {
            this.results = CollectionUtils.toSet(items);
            this.registry.notifyChanged();
         }
      }
   }
}
