/*
 * Holds the views of a text input row and returns its LinearLayout through getRoot. Of the
 * constructor's arguments, only the root and the TextInputLayout are kept.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFieldBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputLayout inputLayout;

    public InputFieldBinding(LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView) {
        this.root = linearLayout;
        this.inputLayout = textInputLayout;
    }

    @Override // unnamed.RootViewHolder
    public final View getRoot() {
        return this.root;
    }
}
