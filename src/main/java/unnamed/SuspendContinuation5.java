/*
 * Continuation for PageFetcher.fetchPages that keeps three object and two long locals across
 * suspensions. invokeSuspend stores the input, sets state's sign bit and calls fetchPages with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation5 extends ContinuationImpl {
   public Object spilledObject0;
   public Object spilledObject1;
   public Object spilledObject2;
   public long spilledLong0;
   public long spilledLong1;
   public Object input;
   public int state;
   public final PageFetcher owner;

   public SuspendContinuation5(PageFetcher owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object input) {
      this.input = input;
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchPages(this);
   }
}
