package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume state for list. The annotation records its suspension points for debug tooling.
 */
@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaAccounts", f = "PleromaAccounts.kt", l = {97, 99, 101}, m = "list", v = 2)
final class PleromaAccountsListContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AccountAdminService this$0;

    public PleromaAccountsListContinuation(AccountAdminService pleromaAccounts, Continuation completion) {
        super(completion);
        this.this$0 = pleromaAccounts;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set so list resumes from label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.postComment(null, null, this);
    }
}
