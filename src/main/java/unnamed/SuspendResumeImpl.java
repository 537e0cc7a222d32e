/*
 * Holds the saved values and the resume point of a suspended ClientCallRunner.call.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ClientCallRunner#call}.
 */
public final class SuspendResumeImpl extends vh1 {

    public int label;

    public long savedLong;

    public Ref.ObjectRef savedState;

    public Object result;

    public Provider2 savedCompletion;

    public final ClientCallRunner owner;

    public SuspendResumeImpl(ClientCallRunner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the top bit of label. It then re-enters call with 0L
        // and null, passing this object as the continuation.
        this.label |= 0x80000000;
        return owner.call(0L, null, this);
    }
}
