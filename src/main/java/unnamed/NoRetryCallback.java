/*
 * Job node that passes the cancellation cause to a callback. handlesException returns false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NoRetryCallback extends JobSupportNode {
    public final Function1 callback;

    public NoRetryCallback(Function1 function1) {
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
