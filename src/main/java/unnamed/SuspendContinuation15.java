package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

public final class SuspendContinuation15 extends vh1 {
    public Object result;
    public int label;

    public SuspendContinuation15(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object resume) {
        this.result = resume;
        // Sets the sign bit of label while keeping its low bits, before awaitCancellation reads it.
        this.label |= Integer.MIN_VALUE;
        DelayKt.awaitCancellation(this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
