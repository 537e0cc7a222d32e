package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * View binding of a report row of the admin reports list (item_admin_report): the reported
 * account, the report's reporter, category and state, and its comment.
 */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView target;
    public final TextView meta;
    public final TextView comment;

    public ItemBinding(LinearLayout root, TextView target, TextView meta, TextView comment) {
        this.root = root;
        this.target = target;
        this.meta = meta;
        this.comment = comment;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_admin_report, parent, false);
        return new ItemBinding((LinearLayout) view, view.findViewById(R.id.reportTarget),
                view.findViewById(R.id.reportMeta), view.findViewById(R.id.reportComment));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
