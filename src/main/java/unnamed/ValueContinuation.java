/*
 * Resume state for TimelineFetcher.getFollowing, with a MastodonClient slot kept across
 * suspension. u stores the result, sets the sign bit of label, and calls getFollowing again with
 * null arguments and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ValueContinuation extends vh1 {
   public MastodonClient target;
   public Object result;
   public int label;
   public final TimelineFetcher owner;

   public ValueContinuation(TimelineFetcher owner, Continuation completion) {
       super(completion);
       this.owner = owner;
   }

   @Override
   public final Object u(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.getFollowing(null, null, null, this);
   }
}
