/*
 * Holds the views of one metric card so the dashboard can fill them without looking each one up
 * again. The constructor takes all five views already found, and getRoot hands back the card.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.card.MaterialCardView;

/** A dashboard metric card (item_admin_metric): the change, label, sparkline and value. */
public final class MetricViewHolder implements ViewBinding {
    public final MaterialCardView root;
    public final TextView deltaView;
    public final TextView labelView;
    public final SparklineView sparkline;
    public final TextView valueView;

    /**
     * Each view is stored as given, with no null check.
     */
    public MetricViewHolder(MaterialCardView root, TextView deltaView, TextView labelView, SparklineView sparkline, TextView valueView) {
        this.root = root;
        this.deltaView = deltaView;
        this.labelView = labelView;
        this.sparkline = sparkline;
        this.valueView = valueView;
    }

    @Override
    public View getRoot() {
        // ViewBinding needs the card itself as the root.
        return this.root;
    }
}
