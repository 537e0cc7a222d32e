/*
 * Holds the suspended state of ActionHandler.handle: a ByteBox result slot, the resumed value and
 * label. invokeSuspend records the value, sets the sign bit of label as the resume flag, and calls
 * handle again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public final ActionHandler owner;
    public ByteBox result;
    public Object value;
    public int label;

    public StepContinuation(ActionHandler actionHandler, Continuation continuation2) {
        super(continuation2);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.owner.handle(null, this);
    }
}
