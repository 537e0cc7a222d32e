/*
 * Continuation for a suspending invoke on a SwitchingSuspendInvoker, where state plays the role of
 * a label and result carries the value the call resumes with.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendWrapper extends ContinuationImpl {
    public final SwitchingSuspendInvoker owner;
    public Object result;
    public int state;

    public SuspendWrapper(SwitchingSuspendInvoker owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the re-entry without losing the stored suspension point.
        state = state | Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
