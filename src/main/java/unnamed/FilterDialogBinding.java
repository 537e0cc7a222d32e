/*
 * Holds the filter dialog's root view and its two child views, so the click handlers can read the
 * phrase and the whole-word box. inflate builds the root and finds both children at once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import social.ree.chudsky.R;

/** The filter dialog (layout dialog_filter): its phrase field and its whole-word box. */
public final class FilterDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Both fields are typed as View, so callers cast them to EditText and CheckBox themselves.
     */
    public final View editText;
    public final View checkBox;

    public FilterDialogBinding(ConstraintLayout root, View editText, View checkBox) {
        this.root = root;
        this.editText = editText;
        this.checkBox = checkBox;
    }

    public static FilterDialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, since the dialog supplies the container. A layout missing
        // either id leaves that field null.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.dialog_filter, null, false);
        return new FilterDialogBinding(root, root.findViewById(R.id.phraseEditText), root.findViewById(R.id.wholeWordCheckBox));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
