/*
 * Holds the views of one dashboard summary row: getRoot returns the root TextView so the row can
 * be attached, and text is the TextView the holder exposes for binding.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.card.MaterialCardView;

/** The dashboard's summary row (item_admin_dashboard_summary, whose root is its text). */
public final class SummaryViewHolder implements ViewBinding {
    public final TextView root;
    public final TextView text;

    public SummaryViewHolder(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
