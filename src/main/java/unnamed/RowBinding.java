package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding under one name for two layouts. item_admin_hub_row: a hub row's icon, title and
 * subtitle, with its count, the counting spinner and the open-in-browser icon on the trailing side.
 * activity_drafts (kind 0): the drafts screen's bottom sheet, empty message, list and toolbar, which
 * its callers cast.
 */
public final class RowBinding implements ViewBinding {
    public final ViewGroup root;
    public final TextView count;
    public final ProgressBar counting;
    public final ImageView external;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final Object bottomSheetBinding;
    public final Object errorView;
    public final Object recyclerView;
    public final Object toolbarBinding;

    public RowBinding(ConstraintLayout root, TextView count, ProgressBar counting, ImageView external, ImageView icon, TextView subtitle, TextView title) {
        this.root = root;
        this.count = count;
        this.counting = counting;
        this.external = external;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.bottomSheetBinding = null;
        this.errorView = null;
        this.recyclerView = null;
        this.toolbarBinding = null;
    }

    public RowBinding(ViewGroup root, Object bottomSheetBinding, Object errorView, Object recyclerView, Object toolbarBinding, byte kind) {
        this.root = root;
        this.count = null;
        this.counting = null;
        this.external = null;
        this.icon = null;
        this.subtitle = null;
        this.title = null;
        this.bottomSheetBinding = bottomSheetBinding;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbarBinding = toolbarBinding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
