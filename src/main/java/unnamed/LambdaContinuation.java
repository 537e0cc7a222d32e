/*
 * Suspension state for QueryHandler.query: resuming stores the result, sets the label's top bit to
 * mark the resumption, and re-enters query with a null first argument and this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LambdaContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final QueryHandler owner;

    public LambdaContinuation(QueryHandler queryHandler, Continuation continuation) {
        super(continuation);
        this.owner = queryHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.query(null, this);
    }
}
