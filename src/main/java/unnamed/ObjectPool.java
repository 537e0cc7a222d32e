/*
 * Pool of RequestFilter slots guarded by the object's own lock. acquire scans the array in a
 * circle from nextIndex for a slot that accepts this pool, creating slots lazily and doubling the
 * array when it is full. release lowers the count, lets the slot clear its state and resumes the
 * continuations it hands back, outside the lock. An optional counter, created lazily by
 * getCounter, follows count by +1 and -1 after each acquire and release.
 */
package unnamed;

import java.util.Arrays;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ObjectPool {
   public RequestFilter[] slots;
   public int count;
   public int nextIndex;
   public RequestParams counter;

   public final RequestFilter acquire() {
      RequestFilter slot;
      RequestParams counter;
      synchronized(this) {
         RequestFilter[] slots = this.slots;
         if (slots == null) {
            slots = this.createSlotArray();
            this.slots = slots;
         } else if (this.count >= slots.length) {
            slots = Arrays.copyOf(slots, slots.length * 2);
            this.slots = slots;
         }

         int index = this.nextIndex;

         // The scan wraps to index 0 at the end, and nextIndex keeps the position after the chosen
         // slot, so the next acquire starts there.
         do {
            slot = slots[index];
            if (slot == null) {
               slot = this.createSlot();
               slots[index] = slot;
            }

            ++index;
            if (index >= slots.length) {
               index = 0;
            }
         } while (!slot.accepts(this));

         this.nextIndex = index;
         ++this.count;
         // counter is read under the lock but updated after leaving it.
         counter = this.counter;
      }

      if (counter != null) {
         counter.increment(1);
      }

      return slot;
   }

   /**
    * Subclasses may override both factories; by default the array starts with 2 DefaultSlot
    * entries.
    */
   public RequestFilter createSlot() {
      return new DefaultSlot();
   }

   public RequestFilter[] createSlotArray() {
      return new DefaultSlot[2];
   }

   public final void release(RequestFilter slot) {
      RequestParams counter;
      Continuation[] continuations;
      synchronized(this) {
         int remaining = --this.count;
         counter = this.counter;
         // Once the pool is empty, scanning starts again from index 0.
         if (remaining == 0) {
            this.nextIndex = 0;
         }

         // clearState hands back the continuations to wake; they are resumed below, after the lock
         // is released, so resumed code never runs while this pool is locked.
         continuations = slot.clearState(this);
      }

      // Resume waiters outside the lock.
      int length = continuations.length;
      for(int i = 0; i < length; ++i) {
         Continuation continuation = continuations[i];
         if (continuation != null) {
            continuation.resumeWith(UnitObject.instance);
         }
      }

      if (counter != null) {
         counter.increment(-1);
      }

   }

   public final RequestParams getCounter() {
      RequestParams counter;
      synchronized(this) {
         counter = this.counter;
         if (counter == null) {
            int count = this.count;
            BufferOverflow policy = BufferOverflow.DROP_OLDEST;
            // Created on first request and seeded with the current count through emitCount, so it
            // reflects slots taken before it existed.
            counter = new RequestParams(1, Integer.MAX_VALUE, policy);
            counter.emitCount(count);
            this.counter = counter;
         }
      }

      return counter;
   }
}
