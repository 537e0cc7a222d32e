/*
 * Continuation that resumes ComposeHolder.execute. invokeSuspend stores the resumed value in
 * input, sets the sign bit of state, and calls execute again with itself, so the fields carry data
 * between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl {

    public final ComposeHolder owner;
    public long position;
    public Object input;
    public int state;

    public SuspendContinuation3(ComposeHolder holder, Continuation continuation) {
        super(continuation);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.input = input;
        this.state = this.state | Integer.MIN_VALUE;
        ComposeHolder holder = owner;
        return holder.execute(this);
    }
}
