/*
 * Continuation for the suspending RelayAdmin.add. invokeSuspend records the resumed result and
 * calls add again with this object, and the L$ fields and label give it room for state across
 * suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

final class MisskeyRelaysAddContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    final RelayAdmin relayAdmin;
    Object result;

    public MisskeyRelaysAddContinuation(RelayAdmin relayAdmin, Continuation continuationStep) {
        super(continuationStep);
        this.relayAdmin = relayAdmin;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.relayAdmin.add(null, this);
    }
}
