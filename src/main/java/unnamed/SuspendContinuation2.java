/*
 * Continuation that holds intermediate state for a suspended StatusRepository.load call and
 * re-enters load when it is resumed.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public final StatusRepository owner;

    public ApiService state;
    public FederationRecord collector;
    public boolean started;
    public Object result;
    public int resumeFlags;

    public SuspendContinuation2(StatusRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resumeFlags before re-entering load, which receives this object and
        // its stored result in place of fresh arguments.
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.load(null, false, this);
    }
}
