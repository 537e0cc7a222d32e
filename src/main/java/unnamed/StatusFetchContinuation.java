/*
 * Saves the state for one call of StatusRepository.bookmarkStatus across a suspension, and
 * re-enters that method when it is resumed. The public fields are how bookmarkStatus keeps its
 * values between entries.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.fenbevex.tusky.entity.Status;

public final class StatusFetchContinuation extends ContinuationImpl {
   public final StatusRepository owner;
   public Account account;
   public Status status;
   public boolean hasMore;
   public int continuationIndex;
   public Object result;
   public StatusFetchContinuation(StatusRepository statusRepositoryWrapper, Continuation completion) {
      super(completion);
       this.owner = statusRepositoryWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationIndex |= Integer.MIN_VALUE;
       return this.owner.bookmarkStatus(null, false, this);
    }
}
