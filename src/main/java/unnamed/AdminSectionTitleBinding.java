/*
 * Holds the views of item_admin_section_title: its LinearLayout root and the title TextView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/** View binding of item_admin_section_title: a section's title. */
public final class AdminSectionTitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;

    public AdminSectionTitleBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    public static AdminSectionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against the parent for layout parameters but not attached, so the caller adds
        // the view itself.
        View view = inflater.inflate(R.layout.item_admin_section_title, parent, false);
        // There is no check here, so a missing title view leaves title null rather than throwing.
        return new AdminSectionTitleBinding((LinearLayout) view, view.findViewById(R.id.title));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
