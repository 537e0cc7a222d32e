/*
 * Carries the suspended state of SuspendFunctionHost.fetch, including a page token and a hasMore
 * flag. On resume it stores the result, sets the top bit of state, and calls fetch again with null
 * and false arguments, passing itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagedRequestContinuation extends ContinuationImpl {
    public boolean hasMore;
    public String pageToken;
    public Object result;
    public int state;
    public final SuspendFunctionHost owner;

    public PagedRequestContinuation(SuspendFunctionHost host, Continuation completion) {
        super(completion);
        owner = host;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return owner.fetch(null, null, null, false, this);
    }

}
