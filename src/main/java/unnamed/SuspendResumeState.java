/*
 * Continuation frame for Coroutines2.execute. u stores the resumed value, sets the sign bit of
 * resumeMask, and re-enters execute with this frame, passing null for the other arguments.
 */
package unnamed;

public final class SuspendResumeState extends vh1 {
    public AccountRepository2 savedScope;
    public ArityFunctionBase savedFlow;
    public Object result;
    public int resumeMask;

    public SuspendResumeState(vh1 arg) {
        super(arg);
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        int abs = Integer.MIN_VALUE;
        this.resumeMask = (this.resumeMask | abs);
        Object obj2 = Coroutines2.execute(null, null, this);
        return obj2;
    }
}
