/*
 * Resumes the owner's listInstancesPage call, which its debug metadata names listInstances. It
 * stores the result, sets the top bit of label and calls listInstancesPage again with null
 * arguments and with itself. The spilled fields give that call room for values across suspensions.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.fenbevex.tusky.components.admin.pleroma.PleromaFederation", f = "PleromaFederation.kt", l = 199, m = "listInstances", v = 2)
final class PleromaListInstancesContinuation extends ContinuationImpl {
    int label;
    int spilledInt;
    Object spilledA;
    Object spilledB;
    Object result;
    final SimplePolicyManager owner;

    public PleromaListInstancesContinuation(SimplePolicyManager pleromaFederation, ContinuationImpl completion) {
        super(completion);
        this.owner = pleromaFederation;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.listInstancesPage(null, null, this);
    }
}
