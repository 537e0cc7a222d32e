package unnamed;

/**
 * Continuation that resumes SelectionViewModel.loadAccount.
 */
public final class OwnerContinuation5 extends CoroutineContinuation {

    public final SelectionViewModel owner;
    public Object result;
    public int label;

    public OwnerContinuation5(SelectionViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so loadAccount continues from label instead of starting
        // over.
        this.label |= Integer.MIN_VALUE;
        return owner.loadAccount(this);
    }
}
