package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda;

/**
 * A restricted suspend lambda: the block a sequence builder runs (KindIterable kind 1), whose
 * create(receiver, completion) gives the first step of a run on a YieldingIterator.
 */
public abstract class ContinuationLambda extends RestrictedSuspendLambda {
    public ContinuationLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
