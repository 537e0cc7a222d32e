package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Base of the hand-written suspend state machines: kotlin's ContinuationImpl, with the body of
 * invokeSuspend in u. Some of them write the body under Kotlin's own name, invokeSuspend; each
 * overrides one of the two, which hand on to each other.
 */
public abstract class vh1 extends ContinuationImpl {
    public vh1(Continuation completion) {
        super(completion);
    }

    public Object u(Object result) {
        return invokeSuspend(result);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return u(result);
    }
}
