package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for TypedWrapper.fetchAndWrapSuspend, holding the saved job across
 * suspension. On resume it stores the result, sets the sign bit of state to mark re-entry, and
 * calls the function again with itself.
 */
public final class SuspendContinuation29 extends ContinuationImpl {
  public final TypedWrapper owner;
  public ApiHelper job;
  public Object result;
  public int state;

  public SuspendContinuation29(TypedWrapper typedWrapper, Continuation continuation) {
    super(continuation);
    this.owner = typedWrapper;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.fetchAndWrapSuspend(null, this);
  }
}
