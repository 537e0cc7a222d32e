/*
 * Global layout listener that keeps a producer scope, a BooleanWrapper and a ClickHandler3, and
 * passes all three to LayoutCallbacks.handleLayout on each layout pass.
 */
package unnamed;

import android.view.ViewTreeObserver;
import kotlinx.coroutines.channels.ProducerScope;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProducerScope root;
    public final BooleanWrapper binding;
    public final ClickHandler3 callback;

    public LayoutListener(ProducerScope deferredWrapper, BooleanWrapper booleanWrapper, ClickHandler3 clickHandler3) {
        this.root = deferredWrapper;
        this.binding = booleanWrapper;
        this.callback = clickHandler3;
    }

    /**
     * The ViewTreeObserver calls this after every layout pass while the listener is registered, so
     * it can run many times.
     */
    public final void onGlobalLayout() {
        LayoutCallbacks.handleLayout(this.root, this.binding, this.callback);
    }
}
