/*
 * View binding for the admin section title row. The static inflate method builds the row's views
 * and checks that the title view exists, and getRoot returns the LinearLayout at the top of the
 * row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/**
 * View binding of item_admin_section_title: the title line above a group of admin rows.
 */
public final class SectionTitleBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;

    public SectionTitleBinding(LinearLayout root, TextView title) {
        this.root = root;
        this.title = title;
    }

    /**
     * The view is inflated with attachToRoot set to false, so the parent is used only for layout
     * parameters and the caller must add the root view itself.
     */
    public static SectionTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_admin_section_title, parent, false);
        TextView title = (TextView) Objects2.findChildViewById(root, R.id.title);
        // If the layout has no view with the id title, this fails at once with the resource's
        // name, instead of giving a binding that holds a null title.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.title)));
        }
        // The cast assumes the layout's top view is a LinearLayout; any other top view throws a
        // ClassCastException.
        return new SectionTitleBinding((LinearLayout) root, title);
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
