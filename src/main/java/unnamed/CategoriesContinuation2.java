/*
 * Suspension state for a coroutine on EmojiAdminRepository, where label marks the resume point and
 * L$0 keeps a saved local. invokeSuspend stores the resumed result, sets the sign bit of label so
 * the callee sees a resume rather than a fresh start, and calls getLocalEmojiNames again with this
 * object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = {161,
        164}, m = "categories", v = 2)
final class CategoriesContinuation2 extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final EmojiAdminRepository this$0;
    
    public CategoriesContinuation2(EmojiAdminRepository repository, Continuation completion) {
        super(completion);
        this$0 = repository;
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return this$0.getLocalEmojiNames(this);
    }
}
