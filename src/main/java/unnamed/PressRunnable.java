/*
 * Runs one of two delayed steps for a TouchForwarder, chosen by kind. Kind 0 stops the source
 * view's parent from intercepting touches. Any other kind tries to start forwarding by cancelling
 * the source's own gesture and setting the forwarding flag.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class PressRunnable implements Runnable {
    public final byte kind;
    public final TouchForwarder forwarder;

    public PressRunnable(TouchForwarder touchForwarder, byte b) {
        this.kind = b;
        this.forwarder = touchForwarder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ViewParent parent = this.forwarder.source.getParent();
                // A view with no parent gets no request.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                TouchForwarder touchForwarder = this.forwarder;
                touchForwarder.clearCallbacks();
                View view = touchForwarder.source;
                // Forwarding starts only for an enabled, not long-clickable source whose forwarder
                // agrees through onForwardingStarted; otherwise nothing past clearCallbacks
                // happens.
                if (view.isEnabled() && !view.isLongClickable() && touchForwarder.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // action 3 is ACTION_CANCEL, so the source view drops its own touch handling
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    // The event goes back to the pool once delivered and must not be touched
                    // afterwards.
                    obtain.recycle();
                    touchForwarder.forwarding = true;
                    return;
                }
                return;
        }
    }
}
