/*
 * Inflates a report text row under a parent and holds its root, action button and text view.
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

/** View binding of item_admin_report_text: a text of the report and its action button. */
public final class AdminReportTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton button;
    public final TextView text;

    public AdminReportTextBinding(LinearLayout root, MaterialButton button, TextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    public static AdminReportTextBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies the row's layout params, and the
        // caller adds the view to it.
        View view = inflater.inflate(R.layout.item_admin_report_text, parent, false);
        // The ids are read without null checks, so a view missing from the layout leaves its field
        // null. The root must be a LinearLayout or the cast fails.
        return new AdminReportTextBinding((LinearLayout) view, view.findViewById(R.id.button), view.findViewById(R.id.text));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
