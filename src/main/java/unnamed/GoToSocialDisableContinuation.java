/*
 * Resumption state for EmojiAdminRepository.disableEmoji. invokeSuspend stores the resumed value
 * and sets label's top bit (-1 << -1 shifts by 31, giving Integer.MIN_VALUE). It then calls
 * disableEmoji again with a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(
   c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis",
   f = "GoToSocialAdminServer.kt",
   l = {246},
   m = "disable",
   v = 2
)
final class GoToSocialDisableContinuation extends ContinuationImpl {
   Object L$0;
   Object L$1;
   Object result;
   int label;
   final EmojiAdminRepository this$0;

   public GoToSocialDisableContinuation(EmojiAdminRepository domainPermission, Continuation completion) {
      super(completion);
      this.this$0 = domainPermission;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= -1 << -1;
      return this.this$0.disableEmoji(null, this);
   }
}
