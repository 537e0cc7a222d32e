/*
 * Holds the suspended state of RelationshipRepository.getRelationshipState. invokeSuspend stores
 * the result, flags the label's sign bit as a resumption and re-enters that method with this
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation8 extends ContinuationImpl {

 public final RelationshipRepository owner;

 public int label;

 public Object result;

 public SuspendContinuation8(RelationshipRepository owner, Continuation completion) {
  super(completion);
  this.owner = owner;
 }

 @Override
 public final Object invokeSuspend(Object value) {
  this.result = value;
  this.label |= Integer.MIN_VALUE;
  return this.owner.getRelationshipState(null, this);
 }
}
