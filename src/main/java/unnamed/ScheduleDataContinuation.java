package unnamed;

public final class ScheduleDataContinuation extends Continuation2 {
    public Lock lock;
    public Object result;
    public int label;
    public final CallbackFlowProducer owner;

    public ScheduleDataContinuation(CallbackFlowProducer owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks a resumed call, so collect reuses this frame and its lock.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
