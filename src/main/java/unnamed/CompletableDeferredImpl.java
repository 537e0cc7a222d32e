/*
 * A completable signal that also acts as a deferred value: resolve suspends through awaitResult
 * until the signal is completed.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class CompletableDeferredImpl extends CompletableSignal implements Deferred2 {
    public CompletableDeferredImpl() {
        super(true);
        this.attachParent(null);
    }

    @Override
    public final Object resolve(Continuation source) {
        return this.awaitResult(source);
    }
}
