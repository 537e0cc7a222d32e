package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state of a suspending call made through the delegate.
public final class ContinuationWrapper extends ContinuationImpl {
  /**
   * The sign bit is set each time the call resumes.
   */
  public int stateFlags;
  public Object result;
  public MultiHolder parentFrame;
  public final ContinuationMachine delegate;

  public ContinuationWrapper(ContinuationMachine delegate, ContinuationImpl completion) {
    super(completion);
    this.delegate = delegate;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Stored before resuming so the delegate can read the result from this frame.
    this.result = result;
    // sign bit marks the call as being resumed
    this.stateFlags |= 0x80000000;
    return delegate.resume(this);
  }
}
