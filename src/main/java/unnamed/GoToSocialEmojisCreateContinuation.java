/*
 * Resumption state for EmojiAdminRepository.createEmoji, with five object fields carried across
 * suspension points; the annotation holds debug metadata naming the method and four suspension
 * lines.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = {182, 184, 187, 191}, m = "create", v = 2)
final class GoToSocialEmojisCreateContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final EmojiAdminRepository this$0;

    public GoToSocialEmojisCreateContinuation(EmojiAdminRepository emojiAdminRepository, Continuation completion) {
        super(completion);
        this.this$0 = emojiAdminRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume, so createEmoji receives nulls plus this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createEmoji(null, this);
    }
}
