/*
 * Registers at most one OnBackInvokedCallback with the dispatcher found from a view, so that a
 * back gesture calls the listener's onOpen, and removes that callback again. The callback field is
 * the shared state. registerCallback does nothing while the field is set, and unregisterCallback
 * clears it, so a new registration needs an unregister first.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackHandler {
    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(StatusListener statusListener) {
        Objects.requireNonNull(statusListener);
        return statusListener::onOpen;
    }

    public void registerCallback(StatusListener statusListener, View view, boolean z) {
        OnBackInvokedDispatcher onBackInvokedDispatcherFindOnBackInvokedDispatcher;
        // If the view yields no dispatcher, nothing is registered and the field stays null, so a
        // later call can try again.
        if (this.callback == null && (onBackInvokedDispatcherFindOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) != null) {
            this.callback = createCallback(statusListener);
            // The flag picks overlay priority, which is served ahead of default-priority
            // callbacks.
            onBackInvokedDispatcherFindOnBackInvokedDispatcher.registerOnBackInvokedCallback(z ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT, this.callback);
        }
    }

    public void unregisterCallback(View view) {
        OnBackInvokedDispatcher onBackInvokedDispatcherFindOnBackInvokedDispatcher;
        // Returns early when nothing is registered or there is no dispatcher; in the second case
        // the field keeps its callback.
        if (this.callback == null || (onBackInvokedDispatcherFindOnBackInvokedDispatcher = view.findOnBackInvokedDispatcher()) == null) {
            return;
        }
        onBackInvokedDispatcherFindOnBackInvokedDispatcher.unregisterOnBackInvokedCallback(this.callback);
        this.callback = null;
    }
}
