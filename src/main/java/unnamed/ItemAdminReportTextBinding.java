/*
 * View binding for the admin report text item. It inflates the layout without attaching it to the
 * parent, looks up the button and the text view by ID, and wraps them together with the root
 * LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

import social.ree.chudsky.R;

public final class ItemAdminReportTextBinding implements ViewBinding {
    public final MaterialButton button;
    public final LinearLayout root;
    public final TextView text;

    public ItemAdminReportTextBinding(LinearLayout linearLayout, MaterialButton materialButton, TextView textView) {
        this.root = linearLayout;
        this.button = materialButton;
        this.text = textView;
    }

    public static ItemAdminReportTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate((int) R.layout.item_admin_report_text, viewGroup, false);
        // resourceId holds the ID being looked up, so the error names the first view that is
        // missing. For example, if the button is found but the text is not, the error names
        // R.id.text.
        int resourceId = R.id.button;
        MaterialButton materialButton = (MaterialButton) DrawerUtils.findChildView(inflate, R.id.button);
        if (materialButton != null) {
            resourceId = R.id.text;
            TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.text);
            if (textView != null) {
                // The cast assumes the layout's top view is a LinearLayout.
                return new ItemAdminReportTextBinding((LinearLayout) inflate, materialButton, textView);
            }
        }
        // A missing view is reported and null is returned instead of an exception being thrown, so
        // callers must check for null.
        ErrorReporter.report("Missing required view with ID: " + inflate.getResources().getResourceName(resourceId));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
