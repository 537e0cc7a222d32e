/*
 * Continuation for Loader.fetchNoteById; the chunk, key, cursor, loaded, previous and pending
 * fields keep intermediate values across suspension points, and invokeSuspend stores the result
 * and flags label so the method resumes where it stopped.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportContinuation extends ContinuationImpl {
   public PostRetryHandler chunk;
   public String key;
   public Object result;
   public int label;
   public ScheduledDraftRequest cursor;
   public Ref.ObjectRef loaded;
   public RetryJournal previous;
   public RetryJournal pending;
   public final Loader owner;

   public ImportContinuation(Loader $receiver, ContinuationImpl $completion) {
      super($completion);
      this.owner = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchNoteById(null, null, this);
   }
}
