package unnamed;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/** A screen's bottom sheets as the back press sees them: while one is open, back runs [hide] instead of leaving. */
public final class BottomSheetGroup extends OnBackPressedCallback {
    public final List sheets;
    public final fz2 isOpen;
    public final Provider2 hide;

    public BottomSheetGroup(List sheets, fz2 isOpen, Provider2 hide) {
        super(false);
        this.sheets = sheets;
        this.isOpen = isOpen;
        this.hide = hide;
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheet, int state) {
                update();
            }

            @Override
            public void onSlide(View sheet, float offset) {
            }
        };
        for (Object sheet : sheets) {
            ((BottomSheetBehavior) sheet).addBottomSheetCallback(callback);
        }
        update();
    }

    /** Enabled while one of the sheets is open. */
    public void update() {
        boolean open = false;
        for (Object sheet : sheets) {
            open |= (Boolean) isOpen.a(sheet);
        }
        setEnabled(open);
    }

    @Override
    public void handleOnBackPressed() {
        hide.invoke();
    }
}
