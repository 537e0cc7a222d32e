/*
 * Provides a view binding for a LinearLayout holding label and value text views; bind looks up
 * both by ID and reports an error if either is missing.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

public final class LabelValueBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView labelView;
    public final TextView valueView;

    public LabelValueBinding(LinearLayout rootView, TextView labelView, TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public static LabelValueBinding bind(View rootView) {
        // id tracks the view currently being looked up, so the error names whichever ID was not
        // found; a missing value view reports R.id.value.
        int id = R.id.label;
        TextView label = (TextView) Objects2.findChildView(rootView, R.id.label);
        if (label != null) {
            id = R.id.value;
            TextView value = (TextView) Objects2.findChildView(rootView, R.id.value);
            if (value != null) {
                // rootView is cast to LinearLayout, so a root of any other type throws
                // ClassCastException.
                return new LabelValueBinding((LinearLayout) rootView, label, value);
            }
        }
        ErrorUtils.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
