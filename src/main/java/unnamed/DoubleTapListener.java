/*
 * Touch listener that toggles the dropdown of the shared DropdownMenuEndIconDelegate on each
 * finger lift. It records the lift time, so a lift within 300 ms of the previous one leaves
 * ignoreNextToggle set.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements View.OnTouchListener {
    public final DropdownMenuEndIconDelegate gestureState;

    public DoubleTapListener(DropdownMenuEndIconDelegate dropdownMenuEndIconDelegate) {
        this.gestureState = dropdownMenuEndIconDelegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP; all other actions do nothing.
        if (motionEvent.getAction() == 1) {
            long uptimeMillis = SystemClock.uptimeMillis();
            DropdownMenuEndIconDelegate dropdownMenuEndIconDelegate = this.gestureState;
            long j = uptimeMillis - dropdownMenuEndIconDelegate.lastTouchTime;
            // A gap over 300 ms, or a negative gap, clears ignoreNextToggle before the toggle
            // runs.
            if (j < 0 || j > 300) {
                dropdownMenuEndIconDelegate.ignoreNextToggle = false;
            }
            dropdownMenuEndIconDelegate.toggleDropdown();
            dropdownMenuEndIconDelegate.ignoreNextToggle = true;
            dropdownMenuEndIconDelegate.lastTouchTime = SystemClock.uptimeMillis();
            // Returning false leaves the event to the view's other handling.
            return false;
        }
        return false;
    }
}
