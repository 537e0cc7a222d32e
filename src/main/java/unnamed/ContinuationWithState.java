/*
 * Continuation state for QueryHandler.handle, holding a name, the last result and a label; each
 * resumption calls handle again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWithState extends ContinuationImpl {
    public String name;
    public Object result;
    public int label;
    public final QueryHandler handler;

    public ContinuationWithState(QueryHandler handler, Continuation continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumption, so handle continues from label with the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handle(null, this);
    }
}
