/*
 * Holds the root, icon, title and subtitle views of one link row. inflate builds the row from
 * item_admin_report_link and finds the three child views by id. getRoot returns the LinearLayout
 * that the caller places on screen.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_report_link: a row that opens another screen (icon, title, subtitle). */
public final class NavigationRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    public NavigationRowBinding(LinearLayout root, ImageView icon, TextView title, TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    /** The report pane's link row (which it names AdminReportLinkBinding). */
    public static NavigationRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout parameters, and adding the view
        // to a parent is left to the caller.
        View view = inflater.inflate(social.ree.chudsky.R.layout.item_admin_report_link, parent, false);
        // The cast requires the layout's top view to be a LinearLayout. A child whose id is
        // missing is stored as null.
        return new NavigationRowBinding((LinearLayout) view, view.findViewById(social.ree.chudsky.R.id.icon),
                view.findViewById(social.ree.chudsky.R.id.title), view.findViewById(social.ree.chudsky.R.id.subtitle));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
