/*
 * Lets EmojiAdminRepository.editEmoji resume after suspension. L$0 to L$2 keep three values across
 * the suspension, result holds the resumed value, and invokeSuspend sets the sign bit of label
 * before calling editEmoji with two nulls and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = 224, m = "update", v = 2)
final class UpdateEmojisContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final EmojiAdminRepository this$0;

    public UpdateEmojisContinuation(EmojiAdminRepository emojiAdminRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = emojiAdminRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.editEmoji(null, null, this);
    }
}
