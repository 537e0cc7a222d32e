/*
 * Supplies back-invocation callbacks that wrap this handler together with the given status
 * listener.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackProvider extends BackHandler {
    @Override
    public final OnBackInvokedCallback createCallback(StatusListener statusListener) {
        return new BackCallbackAdapter(this, statusListener);
    }
}
