/*
 * Links a completer-held AbstractFuture to a value source. complete and completeExceptionally mark
 * the object as set and forward the result. When the future accepts the result, they drop the tag,
 * completer and fallback references. If the object is garbage collected first, finalize fails a
 * still-pending future, and it resolves the fallback with null when neither completion method was
 * called.
 */
package unnamed;

public final class SettableFuture {

    public boolean isSet;
    public FallbackFuture fallback;
    public Completer2 completer;
    public Object tag;

    @Override
    public final void finalize() {
        if (this.completer != null) {
            AbstractFuture future = this.completer.future;
            if (!future.isDone())
                future.setException(new FutureException(
                    "The completer object was garbage collected - this future"
                    + " would otherwise never complete. The tag was: " + this.tag,
                    (byte) 2
                ));
        }
        // The fallback is resolved only if neither completion method was ever called, even if that
        // call failed to complete the future.
        if (!this.isSet) {
            FallbackFuture future2 = this.fallback;
            if (future2 != null) {
                future2.set(null);
            }
        }
    }

    /**
     * Completes the future with the given value; null is stored as the null sentinel.
     */

    public final void complete(Object value) {
        // Set before the completer check, so finalize will not touch the fallback even when no
        // completer is held.
        this.isSet = true;
        Completer2 completer2 = this.completer;
        if (completer2 != null) {
            CompleterState state = completer2.future;
            Object object = (value == null) ? AbstractFuture.NULL : value;
            // The compare-and-set succeeds only while no value is stored, so a second completion
            // is ignored and the references stay in place.
            if (AbstractFuture.atomicHelper.casValue(state, null, object)) {
                AbstractFuture.complete(state);
                this.tag = null;
                this.completer = null;
                this.fallback = null;
            }
        }
    }

    /**
     * Completes the future with an exception that caused the failure.
     */

    public final void completeExceptionally(Throwable throwable) {
        this.isSet = true;
        Completer2 completer = this.completer;
        // References are cleared only when setException reports that it completed the future.
        if (completer != null && completer.future.setException(throwable)) {
            this.tag = null;
            this.completer = null;
            this.fallback = null;
        }
    }
}
