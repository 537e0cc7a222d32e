package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_admin_hub_row: a hub row's icon, title and subtitle, with its count, the
 * counting spinner and the open-in-browser icon on the trailing side.
 */
public final class RowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView count;
    public final ProgressBar counting;
    public final ImageView external;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    public RowBinding(ConstraintLayout root, TextView count, ProgressBar counting, ImageView external, ImageView icon, TextView subtitle, TextView title) {
        this.root = root;
        this.count = count;
        this.counting = counting;
        this.external = external;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
