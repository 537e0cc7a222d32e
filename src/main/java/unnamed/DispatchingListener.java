/*
 * Bottom-sheet callback whose behavior depends on kind. For kind 0 it cancels its
 * BottomSheetDialog target when the sheet reaches state 5, which is
 * BottomSheetBehavior.STATE_HIDDEN. For any other kind it calls update on its SheetController
 * target on every state change. Layout events do nothing.
 */
package unnamed;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DispatchingListener extends SheetCallback {
    /**
     * Selects the branch in onStateChanged; target must be of the matching type, or the cast
     * throws ClassCastException.
     */
    public final byte kind;
    public final Object target;

    public DispatchingListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void noOpForDialog(View view) {
    }

    private final void noOpForController(View view) {
    }

    @Override
    public final void onLayout(View view) {
        byte kind = this.kind;
    }

    @Override
    public final void onStateChanged(View view, int i) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (i == 5) {
                    ((BottomSheetDialog) target).cancel();
                }
                return;
            default:
                ((SheetController) target).update();
                return;
        }
    }
}
