/*
 * Continuation for the suspending fetchMeasures call on DomainBlockRepository, holding that call's
 * saved locals in L$0 to L$2, its resume label and its latest result.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminFederation",
   f = "MastodonAdminFederation.kt",
   l = 168,
   m = "measures",
   v = 2
)
final class MeasuresContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final DomainBlockRepository this$0;

   public MeasuresContinuation(DomainBlockRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit of label marks this object as resumed, so fetchMeasures reuses it
      // instead of creating a new continuation.
      this.label |= Integer.MIN_VALUE;
      DomainBlockRepository repository = this.this$0;
      DomainBlockRepository.Companion companion = DomainBlockRepository.Companion;
      return repository.fetchMeasures(null, this);
   }
}
