package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of a suspended publishGroupEvent call made on caller.
 */
public final class ResultContinuation4 extends ContinuationImpl {
    public EventHub savedValue;
    public String savedText;
    public final StatusMenuHelper2 caller;
    public Object result;
    public int labelFlags;

    public ResultContinuation4(StatusMenuHelper2 statusMenuHelper2, Continuation continuation) {
        super(continuation);
        this.caller = statusMenuHelper2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit tells publishGroupEvent this is a resume, so it continues from the saved
        // state.
        this.labelFlags |= Integer.MIN_VALUE;
        return this.caller.publishGroupEvent(null, null, null, this);
    }
}
