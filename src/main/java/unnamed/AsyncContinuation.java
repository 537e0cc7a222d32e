/*
 * Holds the suspended state of EntryHandler.handleEntry: key, callback, lock and label keep its
 * progress across suspensions, and invokeSuspend re-enters handleEntry with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AsyncContinuation extends ContinuationImpl {
    public String key;
    public EntryCallback callback;
    public LockHandle lock;
    public Object result;
    public int label;
    public final EntryHandler handler;

    public AsyncContinuation(EntryHandler entryHandler, Continuation continuationBase) {
        super(continuationBase);
        this.handler = entryHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before handleEntry is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.handler.handleEntry(null, null, this);
    }
}
