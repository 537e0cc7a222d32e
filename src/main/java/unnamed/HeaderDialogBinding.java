package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of the header filter dialog (dialog_admin_access_header): the header name, allow or
 * block, the pattern and a value to try it on. The report resolve dialog's binding, which other
 * files name alike, is another layout.
 */
public final class HeaderDialogBinding implements ViewBinding {
    public final ScrollView root;
    public final View headerInput;
    public final View headerLayout;
    public final View kinds;
    public final View patternInput;
    /** The pattern's layout. */
    public final View inputLayout;
    /** The try value's layout, whose helper text says whether the pattern matches. */
    public final View helperLayout;
    public final View valueInput;

    public HeaderDialogBinding(ScrollView root, MaterialAutoCompleteTextView headerInput, TextInputLayout headerLayout, RadioGroup kinds,
            TextInputEditText patternInput, TextInputLayout inputLayout, TextInputLayout helperLayout, TextInputEditText valueInput) {
        this.root = root;
        this.headerInput = headerInput;
        this.headerLayout = headerLayout;
        this.kinds = kinds;
        this.patternInput = patternInput;
        this.inputLayout = inputLayout;
        this.helperLayout = helperLayout;
        this.valueInput = valueInput;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
