package unnamed;

public final class ResultContinuation6 extends SuspendContinuation {
    public Object result;
    public int label;
    public final NotificationFilter2 owner;

    public ResultContinuation6(NotificationFilter2 notificationFilter2, SuspendContinuation continuation) {
        super(continuation);
        this.owner = notificationFilter2;
    }

    /**
     * Stores the result, sets the sign bit of label to mark a resumption, and re-enters isFiltered
     * with this continuation in place of fresh arguments.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isFiltered(null, null, this);
    }
}
