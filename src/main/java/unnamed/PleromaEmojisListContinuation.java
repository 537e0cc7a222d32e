/*
 * Suspended state of PackManager.listEmojis: label, last result, one int and two object spill
 * slots, under debug metadata for its suspending method.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
   f = "PleromaEmojis.kt",
   l = {76},
   m = "list",
   v = 2
)
final class PleromaEmojisListContinuation extends ContinuationImpl {
   int spillInt0;
   Object spill0;
   Object spill1;
   int label;
   Object result;
   final PackManager owner;

   public PleromaEmojisListContinuation(PackManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumed frame for listEmojis.
      this.label |= Integer.MIN_VALUE;
      PackManager owner = this.owner;
      return owner.listEmojis(null, null, this);
   }
}
