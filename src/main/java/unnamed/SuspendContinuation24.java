/*
 * Keeps the locals and step label of MastodonClient.lookupOrFetch while it is suspended.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation24 extends ContinuationImpl {
   public String tag;
   public Object result;
   public int label;
   public final MastodonClient suspendFunction;

   public SuspendContinuation24(MastodonClient suspendFunction, Continuation completion) {
      super(completion);
      this.suspendFunction = suspendFunction;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so lookupOrFetch continues with this frame rather than
      // starting a new call.
      this.label |= Integer.MIN_VALUE;
      return this.suspendFunction.lookupOrFetch((String)null, this);
   }
}
