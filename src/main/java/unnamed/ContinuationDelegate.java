/*
 * Holds the suspended state of TimelineFetcher.getPagedAccounts between resumptions. invokeSuspend
 * stores the result and sets the sign bit of flags as the resume marker. It then re-enters that
 * method with null arguments and itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationDelegate extends ContinuationImpl {
    public MastodonClient savedState;
    public Object savedResult;
    public int flags;
    public final TimelineFetcher this$0;

    public ContinuationDelegate(TimelineFetcher timelineFetcher, Continuation continuation) {
        super(continuation);
        this.this$0 = timelineFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.this$0.getPagedAccounts(null, null, null, this);
    }
}
