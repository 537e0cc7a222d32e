package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Material's bottom sheet callback for the sheets that follow only state changes: sliding does
 * nothing. onLayout stands for Material's own layout hook, which is not public.
 */
public abstract class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }

    public void onLayout(View bottomSheet) {
    }
}
