/*
 * Continuation state for a suspended AccountRepository.postStatus call.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;

public final class PostStatusContinuation extends vh1 {
  public final AccountRepository owner;

  public Object result;

  public int stateBits;

  public RequestBody pendingA, pendingB, pendingC;

  public PostStatusContinuation(AccountRepository owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object u(Object result) {
    this.result = result;
    // Flags the call as resumed.
    stateBits |= 0x80000000;
    // Re-enters postStatus with null arguments and this object, so the call resumes from the state
    // saved here rather than starting over.
    return owner.postStatus(null, null, null, this);
  }
}
