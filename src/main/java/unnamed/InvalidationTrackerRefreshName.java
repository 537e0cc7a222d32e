/*
 * Coroutine context element that serves as a fixed coroutine name for a Room invalidation-tracker
 * refresh. Every instance is equal to every other and shares one hash code, so any two instances
 * are interchangeable as context elements.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class InvalidationTrackerRefreshName extends AbstractCoroutineContextElement {
   public static final ColorParser key = new ColorParser((byte)11);

   @Override
   public boolean equals(Object other) {
      boolean result;
      // Any instance of this class counts as equal, which matches the constant hashCode below.
      if (this == other || other instanceof InvalidationTrackerRefreshName) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return 1115242006;
   }

   @Override
   public String toString() {
      return "CoroutineName(Room Invalidation Tracker Refresh)";
   }

   public InvalidationTrackerRefreshName(CoroutineContext.Key callback) {
      super(callback);
   }
}
