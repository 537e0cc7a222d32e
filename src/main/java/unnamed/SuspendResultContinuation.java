package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    /**
     * Result for the suspendable function.
     * Result of the concurrent operation that resumes the coroutine.
     */
    public Object result;

    /** Which step of the code is being run, used as a state machine. */
    public int label;

    /**
     * value and holder keep locals alive across the suspension.
     */
    public Object value;

    public SourceCounter holder;

    public final StatusViewHolder owner;

    public SuspendResultContinuation(StatusViewHolder statusViewHolder, Continuation continuation) {
        super(continuation);
        this.owner = statusViewHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the same continuation.
        this.label |= Integer.MIN_VALUE;
        Object resultVal = owner.getOrLoad(null, null, this);
        // The suspension marker passes through unchanged; any completed result is wrapped in
        // ResultBox.
        if (resultVal == CoroutineState.COROUTINE_SUSPENDED)
            return resultVal;
        return new ResultBox(resultVal);
    }
}
