/*
 * Coroutine continuation for StoredTimelineCache.refreshPages; its fields hold the suspended
 * call's locals and iterators between resumptions. invokeSuspend stores the resumed result, sets
 * state's sign bit and calls refreshPages again with zero and null arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FlowCollectContinuation2 extends ContinuationImpl {
   public int index;
   public int state;
   public Object result;
   public long id;
   public List items;
   public ContentType kind;
   public Set pending;
   public Object element;
   public final StoredTimelineCache cache;
   public Object item;
   public Iterator itemIterator;
   public Iterator pendingIterator;

   public FlowCollectContinuation2(StoredTimelineCache cache, Continuation completion) {
      super(completion);
      this.cache = cache;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells refreshPages it is resuming this continuation rather than starting a
      // new call.
      this.state |= Integer.MIN_VALUE;
      return this.cache.refreshPages(0L, null, null, null, this);
   }
}
