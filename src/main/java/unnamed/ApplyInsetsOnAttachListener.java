package unnamed;

import android.view.View;

/**
 * Listener that calls {@link View#requestApplyInsets()} as soon as the supplied view is attached
 * to the window.
 */
public final class ApplyInsetsOnAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        // Removed before the request so the inset request runs only on the first attach.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
