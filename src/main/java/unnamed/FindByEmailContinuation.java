/*
 * Continuation object for the suspending findByEmail of AdminAccountRepository: the L$ slots,
 * result and label keep that function's locals and resume point across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccounts", f = "MisskeyAdminAccounts.kt", l = 450, m = "findByEmail", v = 2)
final class FindByEmailContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AdminAccountRepository this$0;

    public FindByEmailContinuation(AdminAccountRepository adminAccountRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = adminAccountRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, and findByEmail
        // is then re-entered with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findByEmail(null, this);
    }
}
