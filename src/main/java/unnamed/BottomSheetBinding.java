package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a bottom sheet included in a screen's layout (the drafts screen's, kind 1): its
 * root, which BottomSheetBehavior drives.
 */
public final class BottomSheetBinding implements ViewBinding {
    public final byte kind;
    public final LinearLayout root;

    public BottomSheetBinding(LinearLayout root, byte kind) {
        this.kind = kind;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
