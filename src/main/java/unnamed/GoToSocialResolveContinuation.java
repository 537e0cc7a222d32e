/*
 * Holds the state of a suspended call on this$0: L$0 to L$2 keep its locals and label keeps its
 * resume point. invokeSuspend stores the result, sets label's sign bit and re-enters
 * this$0.updateReportStatus with null arguments and this continuation, which carries the saved
 * state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialReports", f = "GoToSocialAdminAccounts.kt", l = {129, 130}, m = "resolve", v = 2)
final class GoToSocialResolveContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final /* synthetic */ GoToSocialAdminAccounts this$0;

    public GoToSocialResolveContinuation(GoToSocialAdminAccounts goToSocialReports, Continuation continuation) {
        super(continuation);
        this.this$0 = goToSocialReports;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateReportStatus(null, null, this);
    }
}
