/*
 * Continuation that lets a suspended MastodonClient.load call resume, re-entering it with a null
 * first argument and this object as its state.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation5 extends ContinuationImpl {
    public Object result;
    public int label;
    public final MastodonClient client;

    public SuspendingContinuation5(MastodonClient mastodonClient, Continuation continuation) {
        super(continuation);
        this.client = mastodonClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        return u(obj);
    }

    public final Object u(Object obj) {
        // Stores the resumed value first so that load can read it from result when it re-enters.
        this.result = obj;
        // Setting the top bit of label marks this call as a resumption under the Kotlin coroutine
        // state-machine convention, leaving the lower bits as the resume point.
        this.label |= 0x80000000;
        return this.client.load(null, this);
    }
}
