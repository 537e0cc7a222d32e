/*
 * Holds the suspended state of SimplePolicyManager.pushPolicies as one spilled value, a label and
 * the last result. invokeSuspend records the result, sets the sign bit of label to mark a
 * resumption, and calls pushPolicies again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaFederation", f = "PleromaFederation.kt", l = 329, m = "write", v = 2)
final class WriteContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SimplePolicyManager this$0;

    public WriteContinuation(SimplePolicyManager manager, Continuation completion) {
        super(completion);
        this.this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.pushPolicies(null, this);
    }
}
