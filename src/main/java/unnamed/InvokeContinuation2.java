/*
 * Continuation for LockHandle.lock. invokeSuspend stores the result, sets the sign bit of label to
 * mark resumption, and re-enters lock with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class InvokeContinuation2 extends ContinuationImpl {
  public Object result;
  public final LockHandle owner;
  public int label;

  public InvokeContinuation2(LockHandle mutex, Continuation continuation) {
    super(continuation);
    owner = mutex;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.lock(null, this);
  }
}
