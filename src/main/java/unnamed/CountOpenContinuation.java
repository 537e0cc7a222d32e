/*
 * Holds the suspended state of a coroutine on GoToSocialAdminAccounts: label and the saved fields
 * carry progress between resumptions, and resuming calls owner.getReportPage with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuspendDebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialReports", f = "GoToSocialAdminAccounts.kt", l = 118, m = "countOpen", v = 2)
final class CountOpenContinuation extends ContinuationImpl {
    int label;
    final GoToSocialAdminAccounts owner;
    Object result;
    Object savedFirst;
    Object savedSecond;

    public CountOpenContinuation(GoToSocialAdminAccounts goToSocialReports, Continuation continuation) {
        super(continuation);
        this.owner = goToSocialReports;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the callee it is being resumed with a result, not started
        // fresh.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getReportPage(this);
    }
}
