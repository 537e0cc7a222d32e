/*
 * Holds the suspended state of SimplePolicyManager.fetchDomainKeys: only a resume label and the
 * latest result. invokeSuspend stores the result, sets the label's sign bit to mark a resumption
 * and re-enters fetchDomainKeys on the owner.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaFederation", f = "PleromaFederation.kt", l = 244, m = "unreachable", v = 2)
final class UnreachableContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SimplePolicyManager owner;

    public UnreachableContinuation(SimplePolicyManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = this.label | Integer.MIN_VALUE;
        SimplePolicyManager manager = this.owner;
        SimplePolicyManager.Companion companion = SimplePolicyManager.Companion;
        // The continuation is the only argument, so the method gets any other state from the
        // owner.
        return manager.fetchDomainKeys(this);
    }
}
