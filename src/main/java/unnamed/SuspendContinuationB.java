/*
 * Resume point for PermissionCache.fetchIfPermitted: on resumption it stores the result, sets the
 * top bit of stateFlags and calls that method again with 0L and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationB extends ContinuationImpl {
    public int stateFlags;
    public Object savedResult;
    public long savedLong;
    public final PermissionCache owner;

    public SuspendContinuationB(PermissionCache permissionCache, Continuation completion) {
        super(completion);
        owner = permissionCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedResult = obj;
        stateFlags |= 0x80000000;
        return owner.fetchIfPermitted(0L, this);
    }
}
