/*
 * Holds the state of a suspended call on this$0: L$0, L$1 and label keep its locals and resume
 * point. invokeSuspend stores the result, sets label's sign bit and re-enters this$0.postComment
 * with null arguments and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.mastodon.MastodonAdminAccounts", f = "MastodonAdminAccounts.kt", l = 79, m = "list", v = 2)
final class MastodonListContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final /* synthetic */ AccountModerator this$0;

    public MastodonListContinuation(AccountModerator mastodonAdminAccounts, Continuation continuation) {
        super(continuation);
        this.this$0 = mastodonAdminAccounts;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postComment(null, null, this);
    }
}
