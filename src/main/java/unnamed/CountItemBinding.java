package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import social.ree.chudsky.R;

/**
 * View binding of a count row of the settings transfer preview (item_settings_transfer_count): the
 * row, its label and its count. The screen's binding names it CountBinding.
 */
public final class CountItemBinding {
    public final LinearLayout container;
    public final TextView labelView;
    public final TextView countView;

    public CountItemBinding(LinearLayout container, TextView labelView, TextView countView) {
        this.container = container;
        this.labelView = labelView;
        this.countView = countView;
    }

    /** Binds an inflated count row; a missing view throws, naming its ID. */
    public static CountItemBinding bind(View view) {
        int id = R.id.count;
        TextView count = (TextView) DrawerUtils.findChildView(view, R.id.count);
        if (count != null) {
            id = R.id.label;
            TextView label = (TextView) DrawerUtils.findChildView(view, R.id.label);
            if (label != null) {
                return new CountItemBinding((LinearLayout) view, label, count);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
