/*
 * Continuation for AdminAccountRepository.withFallback; L$0 and L$1 keep its locals across the
 * suspension. invokeSuspend stores the resumed result and sets the sign bit of label. It then
 * calls withFallback again with null arguments and this continuation, so that the function resumes
 * from its saved state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineDebugInfo(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminAccounts", f = "MisskeyAdminAccounts.kt", l = {372}, m = "refreshed", v = 2)
final class RefreshedContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AdminAccountRepository this$0;

    public RefreshedContinuation(AdminAccountRepository fk, Continuation vh) {
        super(vh);
        this.this$0 = fk;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AdminAccountRepository fk = this.this$0;
        AdminAccountRepository.Companion companion = AdminAccountRepository.Companion;
        return fk.withFallback(null, null, this);
    }
}
