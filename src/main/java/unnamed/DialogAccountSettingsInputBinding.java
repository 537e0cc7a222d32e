/*
 * Holds the views of a two-field input dialog (a message and two text fields with their layouts)
 * and reports the linear root as the binding's root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The views of dialog_account_settings_input, as AccountSettingsInputDialog binds them. */
public final class DialogAccountSettingsInputBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final TextInputEditText firstInput;
    public final TextInputLayout firstInputLayout;
    public final TextView message;
    public final TextInputEditText secondInput;
    public final TextInputLayout secondInputLayout;

    /**
     * Stores each view as given, with no lookup or null check, so callers must pass the inflated
     * layout's matching views.
     */
    public DialogAccountSettingsInputBinding(LinearLayout root, TextInputEditText firstInput, TextInputLayout firstInputLayout,
                                             TextView message, TextInputEditText secondInput, TextInputLayout secondInputLayout) {
        this.root = root;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.message = message;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
    }

    /**
     * ViewBinding callers reach the whole dialog content through this, the same root passed to the
     * constructor.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
