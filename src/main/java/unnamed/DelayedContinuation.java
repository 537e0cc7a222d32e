/*
 * Holds state for a suspended CoroutineContextHolder.awaitValue call. On resume, u stores the
 * value, sets the sign bit of resumeFlags and calls awaitValue again with itself, wrapping any
 * result that is not COROUTINE_SUSPENDED in a ValueResult.
 */
package unnamed;

public final class DelayedContinuation extends vh1 {

    public final CoroutineContextHolder source;

    public Object value;

    public int resumeFlags;

    public DelayedContinuation(CoroutineContextHolder source, vh1 completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object u(Object value) {
        this.value = value;
        this.resumeFlags |= Integer.MIN_VALUE;
        Object response = this.source.awaitValue(null, 0, 0L, this);

        return response == CoroutineState.COROUTINE_SUSPENDED ? response : new ValueResult(response);
    }
}
