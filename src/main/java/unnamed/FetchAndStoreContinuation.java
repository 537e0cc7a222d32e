/*
 * Holds the resumption state for EmojiRepository.fetchAndStore. When the coroutine resumes, it
 * stores the result and re-enters fetchAndStore with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAndStoreContinuation extends ContinuationImpl {
   public final EmojiRepository owner;
   public int state;
   public Object result;

   public FetchAndStoreContinuation(EmojiRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this call to fetchAndStore as a resumption.
      this.state |= Integer.MIN_VALUE;
      return this.owner.fetchAndStore(null, null, this);
   }
}
