/*
 * Continuation for a suspend call into an AdminAccountSource: resuming it records the value it
 * receives, marks label and calls loadAll again with this object, so the call goes on from the
 * state kept here.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.gotosocial.GoToSocialAccounts", f = "GoToSocialAdminAccounts.kt", l = 266, m = "countPending", v = 2)
final class CountPendingContinuation2 extends ContinuationImpl {
    final AdminAccountSource accountSource;
    int label;
    Object result;

    public CountPendingContinuation2(AdminAccountSource adminAccountSources, Continuation completion) {
        super(completion);
        this.accountSource = adminAccountSources;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Setting the sign bit changes label while leaving its lower bits intact for the next
        // loadAll call.
        this.label |= Integer.MIN_VALUE;
        return this.accountSource.loadAll(this);
    }
}
