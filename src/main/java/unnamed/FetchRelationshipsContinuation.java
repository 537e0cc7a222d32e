/*
 * Holds the resumption state for RelationshipViewModel.fetchRelationships. When the coroutine
 * resumes, it stores the result and re-enters fetchRelationships with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRelationshipsContinuation extends ContinuationImpl {
   public final RelationshipViewModel owner;
   public int state;
   public Object result;

   public FetchRelationshipsContinuation(RelationshipViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call to fetchRelationships as a resumption.
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchRelationships(this);
   }
}
