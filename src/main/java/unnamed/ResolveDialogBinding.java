package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * The report resolve dialog's views (dialog_admin_report_resolve) that ModerationRadioListener
 * updates: the close choice, the explanation, the decision group, the comment field and the forward
 * box.
 */
public final class ResolveDialogBinding {
    public final MaterialRadioButton closeButton;
    public final TextView messageView;
    public final RadioGroup optionGroup;
    public final TextInputLayout inputLayout;
    public final MaterialCheckBox checkBox;

    public ResolveDialogBinding(MaterialRadioButton closeButton, TextView messageView, RadioGroup optionGroup,
            TextInputLayout inputLayout, MaterialCheckBox checkBox) {
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.optionGroup = optionGroup;
        this.inputLayout = inputLayout;
        this.checkBox = checkBox;
    }

    public static ResolveDialogBinding bind(View view) {
        return new ResolveDialogBinding(view.findViewById(R.id.closeOption), view.findViewById(R.id.explanation),
                view.findViewById(R.id.resolution), view.findViewById(R.id.commentLayout), view.findViewById(R.id.forward));
    }
}
