/*
 * Continuation state for AppHelpers.forEachSuspend, holding its iterator, index and last result
 * across suspensions. invokeSuspend flags label with the sign bit and re-enters that function with
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppHelpers.forEachSuspend(null, this);
    }

    public IteratorContinuation(Continuation continuation) {
        super(continuation);
    }
}
