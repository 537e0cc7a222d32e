/*
 * Holds the suspended state of MastodonClient.execute: on resumption it stores the incoming
 * result, sets the sign bit of state, and calls execute again with null as the first argument and
 * itself as the continuation.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
    public final MastodonClient owner;
    public Object result;
    public Ref.ObjectRef firstArg;
    public Ref.ObjectRef secondArg;
    public int state;

    public CoroutineContinuation(MastodonClient repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
