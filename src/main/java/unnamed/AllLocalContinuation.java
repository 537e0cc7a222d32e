/*
 * Continuation for EmojiAdminRepository's suspending getLocalEmojis. When resumed, invokeSuspend
 * stores the value it was given and calls getLocalEmojis again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialEmojis", f = "GoToSocialAdminServer.kt", l = {131}, m = "allLocal", v = 2)
final class AllLocalContinuation extends ContinuationImpl {
    Object result;
    int label;
    final EmojiAdminRepository this$0;

    public AllLocalContinuation(EmojiAdminRepository repository, Continuation completion) {
        super(completion);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit of label is set before re-entering getLocalEmojis, which receives this
        // continuation and its state.
        this.label |= 0x80000000;
        EmojiAdminRepository repository = this.this$0;
        String local = EmojiAdminRepository.LOCAL;
        return repository.getLocalEmojis(this);
    }
}
