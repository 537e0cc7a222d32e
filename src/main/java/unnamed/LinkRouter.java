package unnamed;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A LinkSheetActivity's link lookup as its sheet shows it: close hides the sheet, which drops the
 * pending link (SheetStateCallback).
 */
public final class LinkRouter {
    public final LinkSheetActivity activity;

    public LinkRouter(LinkSheetActivity activity) {
        this.activity = activity;
    }

    public final void close() {
        BottomSheetBehavior sheet = activity.bottomSheet;
        if (sheet != null) {
            sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
