/*
 * Serves two touch behaviours, chosen by kind. For kind 0 the target is a PopupHost: a touch down
 * inside its showing popup schedules the host's delayed action after 250 ms, and a touch up
 * cancels it, and the event is never consumed. For any other kind the target is a GestureDetector,
 * which receives events only while the touched view is checked.
 */
package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class PopupTouchListener implements View.OnTouchListener {
    public final byte kind;
    public final Object target;

    public PopupTouchListener(Object id, byte kind) {
        this.kind = kind;
        this.target = id;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
        case 0:
            var host = (PopupHost) this.target;
            var runnable = host.delayedAction;
            Handler handler = host.handler;
            PopupWindow surface = host.popup;
            int action = event.getAction();
            int x2 = (int) event.getX();
            int y2 = (int) event.getY();
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; a host with no popup skips scheduling.
            if (action == 0 && surface != null) {
                // Touch down inside the shown popup
                if (surface.isShowing() && x2 >= 0 && x2 < surface.getWidth() && y2 >= 0 && y2 < surface.getHeight()) {
                    handler.postDelayed(runnable, 250);
                    return false;
                }
            }
            // Releasing the touch removes any pending delayed action.
            if (action == 1) handler.removeCallbacks(runnable);
            return false;

        default:
            boolean checked = ((Checkable) view).isChecked();
            GestureDetector gd = (GestureDetector) this.target;
            // Because of short-circuiting, an unchecked view never passes the event to the
            // detector and the method returns false.
            return checked && gd.onTouchEvent(event);
        }
    }
}
