/*
 * Holds the suspended state of SenderAccount.googleRegister: on resume it stores the result, sets
 * the sign bit of label and calls googleRegister again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation17 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SenderAccount this$0;

    public SuspendContinuation17(SenderAccount senderAccount, Continuation continuation) {
        super(continuation);
        this.this$0 = senderAccount;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.googleRegister(null, this);
    }
}
