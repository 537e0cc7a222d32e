/*
 * Restricted continuation that rethrows the failure when resumed with a failed Result and
 * otherwise returns the resumed value unchanged.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ThrowOnFailureContinuation extends RestrictedContinuationImpl {
  public ThrowOnFailureContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    return obj;
  }
}
