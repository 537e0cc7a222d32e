/*
 * Holds the already found views of one publisher row of trending links: its domain, a reviewed
 * line, badge chips, the content layout and the binding of its nested action buttons.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/** View binding of a trending links' publisher row (item_admin_trend_publisher). */
public final class TrendPublisherBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LayoutBinding actions;
    public final ChipGroup badges;
    public final LinearLayout content;
    public final TextView domain;
    public final TextView reviewed;

    public TrendPublisherBinding(ConstraintLayout root, LayoutBinding actions, ChipGroup badges, LinearLayout content,
            TextView domain, TextView reviewed) {
        this.root = root;
        this.actions = actions;
        this.badges = badges;
        this.content = content;
        this.domain = domain;
        this.reviewed = reviewed;
    }

    /**
     * Returns the ConstraintLayout given as root, which the holder attaches.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
