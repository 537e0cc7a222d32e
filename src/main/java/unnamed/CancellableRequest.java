package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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
      // Starts with no results until setResults stores some.
      this.results = EmptySets.EMPTY;
   }

   @Override
   public final boolean onSubmit(int i, String text) {
      boolean contains;
      // Membership is read and the request released under the same lock, so the result is its
      // state just before release.
      synchronized(this.owner.lock) {
         contains = this.registry.active.contains(this);
         this.registry.release(this, false);
      }

      return contains;
   }

   @Override
   public final void cancel() {
      synchronized(this.owner.lock) {
         this.registry.release(this, true);
      }
   }

   public final void markCancelled() {
      this.cancelled = true;
   }

   public final void setResults(ArrayList items) {
      synchronized(this.owner.lock) {
         // Late results for a request that is no longer registered are dropped and trigger no
         // change notification.
         if(this.registry.active.contains(this)) {
            this.results = CollectionUtils.toSet(items);
            this.registry.notifyChanged();
         }
      }
   }
}
