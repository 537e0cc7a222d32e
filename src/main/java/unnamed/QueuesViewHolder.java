/*
 * Binds the job queues card: getRoot returns the MaterialCardView root, and rows is the
 * LinearLayout that holds the per-queue rows.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.components.admin.ui.server.SparklineView;
import com.google.android.material.card.MaterialCardView;

/** The dashboard's job queues card (item_admin_queues): its rows. */
public final class QueuesViewHolder implements ViewBinding {
    public final MaterialCardView root;
    public final LinearLayout rows;

    public QueuesViewHolder(MaterialCardView root, LinearLayout rows) {
        this.root = root;
        this.rows = rows;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
