package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for StatusRepository.fetch, keeping an ApiService across suspension. On
 * resume it stores the result, sets the state's sign bit as the re-entry marker, and calls fetch
 * again with itself.
 */
public final class TaskContinuation extends ContinuationImpl {
  public final StatusRepository owner;
  public int state;
  public ApiService prev;
  public Object result;

  public TaskContinuation(StatusRepository repository, Continuation continuation) {
    super(continuation);
    this.owner = repository;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
    return this.owner.fetch(null, this);
  }
}
