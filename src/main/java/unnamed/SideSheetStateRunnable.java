/*
 * Deferred task that settles a SideSheetBehavior to a stored state. It does nothing when the
 * behavior has no view reference or the reference has been cleared.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetStateRunnable implements Runnable {
    public final SideSheetBehavior behavior;
    public final byte state;

    public SideSheetStateRunnable(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        // Narrowed to a byte, so only states in -128..127 keep their value.
        this.state = (byte) state;
    }

    @Override
    public final void run() {
        SideSheetBehavior behavior = this.behavior;
        Reference viewRef = behavior.viewRef;
        View view;
        if (viewRef != null) {
            view = (View) viewRef.get();
        } else {
            view = null;
        }
        if (view != null) {
            behavior.startSettling(view, state, false);
        }
    }
}
