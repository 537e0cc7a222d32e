/*
 * Keeps the suspension state of ChainedSuspendOperator.invoke: the handler, the value it resumes
 * with and its label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ValueContinuation2 extends ContinuationImpl {
    public final ChainedSuspendOperator host;
    public SuspendFunction2 handler;
    public Object value;
    public int label;

    public ValueContinuation2(ChainedSuspendOperator chainedSuspendOperator, Continuation resultSource) {
        super(resultSource);
        this.host = chainedSuspendOperator;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.value = object;
        // The high bit marks a resume, so invoke reads its state from this continuation and needs
        // no real first argument.
        this.label |= 0x80000000;
        return this.host.invoke(null, (Continuation)this);
    }
}
