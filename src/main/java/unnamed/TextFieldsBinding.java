/*
 * A view binding shared by two layouts that have a LinearLayout root and text inputs. The
 * constructor used records which layout it is in layoutType, and getRoot returns the same root
 * view either way.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class TextFieldsBinding implements ViewBinding {
    /**
     * 1 when built by the four-argument constructor, 0 when built by the six-argument one.
     */
    public final byte layoutType;
    public final LinearLayout root;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout inputLayout;

    public TextFieldsBinding(LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2) {
        this.layoutType = (byte) 1;
        this.root = linearLayout;
        this.firstInput = textInputEditText;
        this.inputLayout = textInputLayout;
        this.secondInput = textInputEditText2;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutType) {
        }
        return this.root;
    }

    /**
     * Here inputLayout is the second TextInputLayout argument rather than the first, whereas the
     * four-argument form stores its only layout.
     */
    public TextFieldsBinding(LinearLayout linearLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        this.layoutType = (byte) 0;
        this.root = linearLayout;
        this.firstInput = textInputEditText;
        this.secondInput = textInputEditText2;
        this.inputLayout = textInputLayout2;
    }
}
