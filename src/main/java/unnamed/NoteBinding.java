package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_admin_hub_note: the frame the hub fills with its in-menus or nothing note.
 */
public final class NoteBinding implements ViewBinding {
    public final FrameLayout root;

    public NoteBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
