package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import social.ree.chudsky.R;

/**
 * View binding of an action card of the settings transfer screen (item_settings_transfer_card):
 * the card (also its root), icon, title, summary and chevron. The screen's files call it
 * DialogBinding and RowBinding2, names that stand for other bindings.
 */
public final class TransferCardBinding {
    public final View root;
    public final View card;
    public final View icon;
    public final View title;
    public final View summary;
    public final View chevron;

    public TransferCardBinding(MaterialCardView root, ImageView icon, TextView title, TextView summary, ImageView chevron) {
        this.root = root;
        this.card = root;
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.chevron = chevron;
    }

    /** Binds an inflated card; a missing view throws, naming its ID. */
    public static TransferCardBinding bind(View view) {
        int id = R.id.chevron;
        ImageView chevron = (ImageView) DrawerUtils.findChildView(view, R.id.chevron);
        if (chevron != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) DrawerUtils.findChildView(view, R.id.icon);
            if (icon != null) {
                id = R.id.summary;
                TextView summary = (TextView) DrawerUtils.findChildView(view, R.id.summary);
                if (summary != null) {
                    id = R.id.title;
                    TextView title = (TextView) DrawerUtils.findChildView(view, R.id.title);
                    if (title != null) {
                        return new TransferCardBinding((MaterialCardView) view, icon, title, summary, chevron);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
