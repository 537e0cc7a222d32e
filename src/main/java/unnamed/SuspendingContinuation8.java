/*
 * Resumption frame for CoroutineRepository.load: u stores the result, sets the top bit of
 * resultFlags and re-enters load with this frame.
 */
package unnamed;

public final class SuspendingContinuation8 extends vh1 {
    public final CoroutineRepository owner;
    public Object result;
    public int resultFlags;

    public SuspendingContinuation8(CoroutineRepository owner, vh1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        this.resultFlags |= 0x80000000;
        return this.owner.load(null, this);
    }
}
