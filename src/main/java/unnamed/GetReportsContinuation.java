/*
 * Holds the suspended state of getReportById on GoToSocialAdminAccounts, with two slots for values
 * kept across suspension. Each resumption stores the result, sets the sign bit of label and calls
 * getReportById again, passing null first and this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialReports", f = "GoToSocialAdminAccounts.kt", l = {110, 111}, m = "get", v = 2)
final class GetReportsContinuation extends ContinuationImpl {
    final GoToSocialAdminAccounts owner;

    int label;

    Object result;

    Object savedLocal1;

    Object savedLocal0;

    public GetReportsContinuation(final GoToSocialAdminAccounts owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;

    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return owner.getReportById(null, this);
    }
}
