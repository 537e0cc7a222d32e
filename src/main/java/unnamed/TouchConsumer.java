/*
 * Touch listener that consumes every touch: onTouch returns true for every kind value, so the
 * event does not reach the view's own onTouchEvent.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    public final byte kind;

    public TouchConsumer(byte b) {
        this.kind = b;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
