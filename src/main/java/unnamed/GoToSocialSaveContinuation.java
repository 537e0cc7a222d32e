/*
 * Keeps the suspended state of AdminRestrictionsUpdater.save between resumptions: the L$ fields
 * hold its locals, label the resume point and result the value it resumes with.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialSettings", f = "GoToSocialAdminServer.kt", l = {329, 330, 330}, m = "save", v = 2)
final class GoToSocialSaveContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AdminRestrictionsUpdater this$0;

    public GoToSocialSaveContinuation(AdminRestrictionsUpdater adminRestrictionsUpdater, Continuation continuation2) {
        super(continuation2);
        this.this$0 = adminRestrictionsUpdater;
    }

    @Override
	public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so save carries on with this object
        // rather than starting anew.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, this);
    }
}
