/*
 * Holds the suspended state of the repository's fetchStatus call as a Kotlin coroutine
 * continuation. When the awaited step completes, invokeSuspend records the outcome, sets the sign
 * bit of label to mark a resumption, and calls fetchStatus again with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaPosts",
   f = "PleromaAccounts.kt",
   l = 449,
   m = "get",
   v = 2
)
final class PleromaPostsGetContinuation extends ContinuationImpl {
   Object first;
   Object second;
   int label;
   Object result;
   final AdminStatusRepositoryImpl repository;

   public PleromaPostsGetContinuation(final AdminStatusRepositoryImpl repository, final Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.fetchStatus(null, this);
   }
}
