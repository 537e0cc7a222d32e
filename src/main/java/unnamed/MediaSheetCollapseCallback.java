package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

/**
 * Runs a pick once the compose screen's media sheet has collapsed (state 4), then stops listening
 * (MediaPickerClickListener adds it when the sheet is not collapsed yet).
 */
public final class MediaSheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SheetController owner;
    public final Function0 action;
    public final byte kind;

    public MediaSheetCollapseCallback(SheetController owner, Function0 action, byte kind) {
        this.owner = owner;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            ((BottomSheetBehavior) owner.mediaSheet).removeBottomSheetCallback(this);
            action.invoke();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
