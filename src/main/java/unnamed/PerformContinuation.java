/*
 * Resumption state for AdminAccountSource.fetchAccounts, with two object fields kept across
 * suspension points; the annotation holds debug metadata listing three suspension lines.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialAccounts", f = "GoToSocialAdminAccounts.kt", l = {304, 310, 314}, m = "perform", v = 2)
final class PerformContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AdminAccountSource this$0;

    public PerformContinuation(AdminAccountSource adminAccountSource, Continuation completion) {
        super(completion);
        this.this$0 = adminAccountSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a resume; fetchAccounts gets nulls and reads its state from
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchAccounts(null, null, this);
    }
}
