package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function0;

/**
 * Runs a pick once the chat's media sheet has collapsed (state 4), then stops listening
 * (AttachmentClickListener2 kinds 0 and 2 add it when the sheet is not collapsed yet).
 */
public final class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ChatMediaComposer owner;
    public final Function0 action;
    public final byte kind;

    public SheetCollapseCallback(ChatMediaComposer owner, Function0 action, byte kind) {
        this.owner = owner;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            owner.mediaSheet.removeBottomSheetCallback(this);
            action.invoke();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
