/*
 * Re-enters syncList with the saved state after each suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;

/**
 * Continuation for MastodonClient.syncList. The saved fields carry its locals across a
 * suspension.
 */
public final class SuspendContinuation22 extends ContinuationImpl {
   public Object result;
   /**
    * Its sign bit marks a resumed call, so syncList continues from the saved step instead of
    * starting over.
    */
   public int label;
   public final MastodonClient repository;
   public MastodonClient savedRepository;
   public String savedText;
   public List savedItems;
   public List savedResults;


   public SuspendContinuation22(MastodonClient repository, Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Passing this continuation back lets syncList read label and the saved locals.
      return this.repository.syncList(null, this);
   }
}
