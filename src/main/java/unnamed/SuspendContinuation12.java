/*
 * Coroutine continuation frame for ResultCache.findFirstStored. On resume, u stores the result,
 * sets the sign bit of state to mark the call as a resumption, and calls findFirstStored again
 * with this frame.
 */
package unnamed;

public final class SuspendContinuation12 extends vh1 {
    public String key;
    public Object result;
    public int state;
    public final ResultCache cache;

    public SuspendContinuation12(ResultCache resultCache, vh1 continuation) {
        super(continuation);
        this.cache = resultCache;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.cache.findFirstStored(null, 0L, null, null, this);
    }
}
