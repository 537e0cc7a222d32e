package unnamed;

import kotlinx.coroutines.CompletableDeferred;

/** The options AppUtils3.buildRequestOptions gives: the deferred they hold; nothing in the build asks for them yet. */
public final class CompletableDeferredOptions {
    public final CompletableDeferred deferred;

    public CompletableDeferredOptions(CompletableDeferred deferred) {
        this.deferred = deferred;
    }
}
