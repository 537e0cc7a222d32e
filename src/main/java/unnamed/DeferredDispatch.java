/*
 * Holds one pending dispatch and runs it on invoke. The counter, call and flags go to the
 * HttpClientHolder only when no failure reason was given.
 */
package unnamed;

import okhttp3.Call;

public final class DeferredDispatch implements Provider2 {
    public final FailureReason failureReason;
    public final HttpClientHolder callDispatcher;
    public final LazyCounter context;
    public final Call host;
    public final int flags;

    public DeferredDispatch(FailureReason failureReason, HttpClientHolder httpClientHolder, String spellName, LazyCounter lazyCounter, Call copyable, int flags) {
        this.failureReason = failureReason;
        this.callDispatcher = httpClientHolder;
        this.context = lazyCounter;
        this.host = copyable;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        // With a failure reason present, nothing is dispatched, but the unit result is returned
        // either way.
        if (this.failureReason == null) {
            this.callDispatcher.dispatch(this.context, this.host, this.flags);
        }
        return UnitObject.instance;
    }
}
