/*
 * Continuation for PackManager.findPackFiles; L$0 keeps one value across its single suspension
 * point, and invokeSuspend stores the result and sets label's sign bit so findPackFiles resumes
 * this frame instead of starting over.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
   c = "com.fenbevex.tusky.components.admin.pleroma.PleromaEmojis",
   f = "PleromaEmojis.kt",
   l = {188},
   m = "files",
   v = 2
)
final class PleromaFilesContinuation extends ContinuationImpl {
   Object L$0;
   Object result;
   int label;
   final PackManager this$0;

   public PleromaFilesContinuation(PackManager $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      PackManager manager = this.this$0;
      int pageSize = PackManager.PAGE_SIZE;
      return manager.findPackFiles(null, this);
   }
}
