package unnamed;

public final class StateMachineContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ActionHandler owner;

    public StateMachineContinuation(ActionHandler actionHandler, ContinuationBase continuation) {
        super(continuation);
        this.owner = actionHandler;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks a resumption, so handle continues its state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
