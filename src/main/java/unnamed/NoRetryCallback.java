package unnamed;

/**
 * Passes the cancellation cause to callback and reports that it doesn't handle exceptions.
 */
public final class NoRetryCallback extends JobSupportNode {
    public final SingleArgFunction callback;

    public NoRetryCallback(SingleArgFunction function1) {
        this.callback = function1;
    }

    @Override
    public final void onCancelled(Throwable th) {
        this.callback.invoke(th);
    }

    @Override
    public final boolean handlesException() {
        return false;
    }
}
