/*
 * Holds the already found views of one trending link row, so an adapter can fill them directly:
 * its title, description, source, preview image, badge chips, usage caption, content layout and
 * the binding of its nested action buttons.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of a trending link row (item_admin_trend_link). */
public final class TrendLinkBinding implements ViewBinding {
    /**
     * The row's outermost layout, which getRoot returns for the view holder to use as its item
     * view.
     */
    public final ConstraintLayout root;
    public final LayoutBinding actions;
    public final ChipGroup badges;
    public final LinearLayout content;
    public final TextView description;
    public final ImageView image;
    public final TextView source;
    public final TextView title;
    /**
     * The usage caption is itself a nested binding, not a single view.
     */
    public final MediaCaptionBinding usage;

    public TrendLinkBinding(ConstraintLayout root, LayoutBinding actions, ChipGroup badges, LinearLayout content,
            TextView description, ImageView image, TextView source, TextView title, MediaCaptionBinding usage) {
        this.root = root;
        this.actions = actions;
        this.badges = badges;
        this.content = content;
        this.description = description;
        this.image = image;
        this.source = source;
        this.title = title;
        this.usage = usage;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
