package unnamed;

/**
 * Frame for fetchIfPermitted, holding the values it keeps across a suspension.
 */
public final class SuspendContinuationB extends Continuation2 {
    public int stateFlags;
    public Object savedResult;
    public long savedLong;
    public final PermissionCache owner;

    public SuspendContinuationB(PermissionCache permissionCache, Continuation2 completion) {
        super(completion);
        owner = permissionCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        savedResult = obj;
        // The top bit flags this call as a resumption.
        stateFlags |= 0x80000000;
        return owner.fetchIfPermitted(0L, this);
    }
}
