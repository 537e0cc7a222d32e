package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of item_admin_fact: a fact row (its label and value). */
public final class FactRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;
    public final TextView value;

    public FactRowBinding(LinearLayout root, TextView label, TextView value) {
        this.root = root;
        this.label = label;
        this.value = value;
    }

    /** The fact of a view holding label and value (the report pane's fact row, whose LabelValueBinding it is). */
    public static FactRowBinding bind(View view) {
        return new FactRowBinding((LinearLayout) view, view.findViewById(social.ree.chudsky.R.id.label),
                view.findViewById(social.ree.chudsky.R.id.value));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
