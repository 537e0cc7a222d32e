/*
 * Holds the resumable state of the suspending findEarlierPost call on Loader: the state label, the
 * value it resumed with and the locals kept across suspension. On resume it feeds itself back into
 * that method.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Set;

public final class AdminFederationContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public long timeout;
    public MisskeyClient filter;
    public MastodonClient client;
    public String cursor;
    public Set keys;
    public final Loader outer;

    public AdminFederationContinuation2(Loader loader, Continuation continuation) {
        super(continuation);
        this.outer = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as the resumption of this same continuation object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.findEarlierPost(null, 0L, this);
    }
}
