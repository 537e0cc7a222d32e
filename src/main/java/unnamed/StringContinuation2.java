/*
 * Coroutine frame used by SuspendCallHelpers.invokeCatchingApiError. Resuming stores the result
 * and sets the sign bit of state to mark a re-entry, then calls the function again with this
 * frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StringContinuation2 extends ContinuationImpl {
  public String key;
  public Object result;
  public int state;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return SuspendCallHelpers.invokeCatchingApiError(null, null, this);
  }

  public StringContinuation2(Continuation resultSource) {
    super(resultSource);
  }
}
