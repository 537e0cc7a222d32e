/*
 * Carries a resumed result back into the owner's resume, passing itself so the suspended call goes
 * on where it paused.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final DelegatingSource owner;

    public DelegatingContinuation(DelegatingSource delegatingSource, ContinuationImpl completion) {
        super(completion);
        this.owner = delegatingSource;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and keeps its lower bits before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
