/*
 * Continuation for SharedPackCache.load that keeps the resumed value, a CompletableDeferred and an
 * int flag word across a suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimelineSuspendImpl extends ContinuationImpl {

    public Object savedCompletion;

    public CompletableDeferred savedLock;

    public int result;

    public final SharedPackCache owner;

    public TimelineSuspendImpl(SharedPackCache owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        savedCompletion = value;
        int flags = this.result;
        // OR-ing with Integer.MIN_VALUE sets only the top bit and leaves the lower bits as they
        // were before load is re-entered with this object.
        this.result = flags | Integer.MIN_VALUE;
        return owner.load(this);
    }
}
