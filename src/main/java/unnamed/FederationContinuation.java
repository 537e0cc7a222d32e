/*
 * Suspended state of ActivityPubClient.fetchPreview: only label and the last result, with no
 * spilled locals.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FederationContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ActivityPubClient this$0;

   public FederationContinuation(ActivityPubClient owner, ContinuationImpl completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumed frame for fetchPreview.
      this.label |= Integer.MIN_VALUE;
      ActivityPubClient owner = this.this$0;
      return owner.fetchPreview(null, null, null, this);
   }
}
