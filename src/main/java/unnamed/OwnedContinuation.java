/*
 * Carries the suspended state of LoaderHost.load. On resume it records the result, sets the top
 * bit of state as the resumption flag, and calls load again with itself so loading continues where
 * it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OwnedContinuation extends ContinuationImpl {
    public EntityMapper intermediate;
    public Object result;
    public int state;
    public final LoaderHost owner;

    public OwnedContinuation(LoaderHost owner, Continuation resultSource) {
        super(resultSource);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object values) {
        this.result = values;
        this.state |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
