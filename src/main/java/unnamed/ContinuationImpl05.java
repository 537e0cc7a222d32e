/*
 * Holds the resume state of a suspended DeferredResultHolder.fetchResult call. On resume it stores
 * the incoming result, sets the top bit of label and calls fetchResult again with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl05 extends ContinuationImpl {
    public Object result;
    public int label;
    public final DeferredResultHolder owner;

    public ContinuationImpl05(DeferredResultHolder deferredResultHolder, Continuation continuation) {
        super(continuation);
        this.owner = deferredResultHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchResult(this);
    }
}
