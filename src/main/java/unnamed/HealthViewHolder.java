/*
 * Holds the server resources card's views as typed fields, so the dashboard's binding code can
 * fill the meters, the CPU line and the versions line; getRoot returns the card itself, the view
 * the list row attaches.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.card.MaterialCardView;

/** The dashboard's server resources card (item_admin_health): its meters, CPU and versions lines. */
public final class HealthViewHolder implements ViewBinding {
    /**
     * The container the meters are laid out in.
     */
    public final LinearLayout meters;
    public final TextView cpu;
    public final TextView versions;
    public final MaterialCardView root;

    public HealthViewHolder(LinearLayout meters, TextView cpu, TextView versions, MaterialCardView root) {
        this.meters = meters;
        this.cpu = cpu;
        this.versions = versions;
        this.root = root;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
