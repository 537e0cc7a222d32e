package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_account_action: an action row (icon, title and the subtitle that explains it). */
public final class ActionRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public ActionRowBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** Inflates a row for [parent] without attaching it (the caller adds it). */
    public static ActionRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        LinearLayout root = (LinearLayout) inflater.inflate(social.ree.chudsky.R.layout.item_admin_account_action, parent, false);
        return new ActionRowBinding(root, root.findViewById(social.ree.chudsky.R.id.icon),
                root.findViewById(social.ree.chudsky.R.id.title), root.findViewById(social.ree.chudsky.R.id.subtitle));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
