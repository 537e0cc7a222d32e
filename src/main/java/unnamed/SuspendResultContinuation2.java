/*
 * Holds the suspended state of IndexingFlow.handlePage. savedValue keeps an IndexedValue across
 * the suspension, and label records where to resume.
 */
package unnamed;

import kotlin.collections.IndexedValue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation2 extends ContinuationImpl {
    public IndexedValue savedValue;
    public Object result;
    public int label;
    public final IndexingFlow owner;

    public SuspendResultContinuation2(IndexingFlow indexingFlow, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = indexingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resume. handlePage then continues from the saved fields, so
        // its first argument is null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handlePage(null, this);
    }
}
