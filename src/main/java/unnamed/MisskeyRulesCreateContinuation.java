/*
 * Holds the saved state of a suspended ServerRulesRepository.deleteRule call. On resume it stores
 * the value, sets the sign bit of label to mark a resumption, and re-enters deleteRule with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.misskey.MisskeyAdminRules", f = "MisskeyAdminContent.kt", l = {372}, m = "create", v = 2)
final class MisskeyRulesCreateContinuation extends ContinuationImpl {
    final ServerRulesRepository this$0;
    Object L$0;
    int label;
    Object result;

    public MisskeyRulesCreateContinuation(ServerRulesRepository $this, Continuation $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        label |= Integer.MIN_VALUE;
        return this.this$0.deleteRule(null, this);
    }

}
