/*
 * On resume it saves the result, sets the top bit of labelBits and calls owner.load again with
 * itself, so load can tell it is being resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class PagedContinuation extends ContinuationImpl {
    public int labelBits;
    public final SuspendingLoader owner;
    public Object result;

    public PagedContinuation(SuspendingLoader loader, Continuation resultSource) {
        super(resultSource);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
