/*
 * Resume point for CachedStatusLoader.loadStatusThreads: on resumption it records the result and
 * calls that method again with itself as the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class SuspendContinuationA extends ContinuationImpl {
    public int stateFlags;
    public Object savedResult;
    public Object savedValue;
    public long savedLong;
    public Collection savedCollection;
    public Iterator savedIterator;
    public Map savedSourceMap;
    public final CachedStatusLoader owner;
    public Map savedTargetMap;

    public SuspendContinuationA(CachedStatusLoader statusLoader, Continuation completion) {
        super(completion);
        owner = statusLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedResult = obj;
        // Sets the top (sign) bit of stateFlags and keeps the other bits, then passes 0L and null
        // as the other two arguments.
        stateFlags |= 0x80000000;
        return owner.loadStatusThreads(0L, null, this);
    }
}
