/*
 * Suspended state of RelationshipRepository.muteUserUntil between resumptions: label, last result,
 * and a spilled Integer and String.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DomainContinuation extends ContinuationImpl {
   public Integer L$0;
   public String L$1;
   public int label;
   public Object result;
   public final RelationshipRepository owner;

   public DomainContinuation(RelationshipRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this as a resumed frame when muteUserUntil is re-entered.
      this.label |= Integer.MIN_VALUE;
      RelationshipRepository owner = this.owner;
      return owner.muteUserUntil(null, null, this);
   }
}
