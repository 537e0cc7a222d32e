/*
 * Saved state for a suspended call to UiStateHandler.handleEvent. On resumption it stores the
 * result, sets the sign bit of label to mark a resume, and calls handleEvent again with itself as
 * the continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation11 extends ContinuationImpl {
    public final UiStateHandler handler;
    public int label;
    public UiEvent event;
    public Object result;

    public SuspendCallContinuation11(UiStateHandler uiStateHandler, CoroutineContinuation continuation) {
        super(continuation);
        this.handler = uiStateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleEvent(null, this);
    }
}
