/*
 * Wraps the views of one already inflated breakdown card, so callers reach its rows container and
 * its two text views directly; the constructor only stores the references it is given.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.card.MaterialCardView;

/** A dashboard breakdown card (item_admin_breakdown): its rows, subtitle and title. */
public final class BreakdownViewHolder implements ViewBinding {
    public final LinearLayout rows;
    public final TextView subtitle;
    public final TextView title;
    public final MaterialCardView root;

    public BreakdownViewHolder(LinearLayout rows, TextView subtitle, TextView title, MaterialCardView root) {
        this.rows = rows;
        this.subtitle = subtitle;
        this.title = title;
        this.root = root;
    }

    /**
     * The card itself is the root, so whoever attaches this binding adds the whole card.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
