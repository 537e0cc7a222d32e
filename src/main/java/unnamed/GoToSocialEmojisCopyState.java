/*
 * Holds the suspended state of EmojiAdminRepository.copyEmoji. The L$ fields keep its values
 * across suspension points, and label records where to resume.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = 239, m = "copy", v = 2)
final class GoToSocialEmojisCopyState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final EmojiAdminRepository this$0;

    public GoToSocialEmojisCopyState(EmojiAdminRepository repository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering copyEmoji with this object. In Kotlin
        // coroutines this marks a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.copyEmoji(null, null, null, this);
    }
}
