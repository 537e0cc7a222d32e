/*
 * Holds, for one owner, two arrays of the same fixed capacity: one of values and one of thread
 * context elements, plus an index that starts at 0.
 */
package unnamed;

import kotlinx.coroutines.ThreadContextElement;

public final class ResultBuffer {
   public final SuspendFlow owner;
   public final ThreadContextElement[] nodes;
   public int index;
   public final Object[] values;

   public ResultBuffer(int capacity, SuspendFlow owner) {
      this.owner = owner;
      this.values = new Object[capacity];
      this.nodes = new ThreadContextElement[capacity];
   }
}
