package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * A password field and its show/hide toggle (PasswordToggleClickListener swaps the field's
 * masking): refreshState checks the toggle while the password shows.
 */
public final class PasswordFieldHolder {
    public final EditText textView;
    public final CompoundButton toggle;

    public PasswordFieldHolder(EditText textView, CompoundButton toggle) {
        this.textView = textView;
        this.toggle = toggle;
    }

    public void refreshState() {
        this.toggle.setChecked(!(this.textView.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
