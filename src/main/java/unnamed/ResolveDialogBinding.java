/*
 * Keeps the seven views of the report resolve dialog, each found by id in one inflated view. The
 * listener that changes them and the one that reads them then share the same references instead of
 * looking each view up again.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import social.ree.chudsky.R;

/**
 * The report resolve dialog's views (dialog_admin_report_resolve) that ModerationRadioListener
 * updates and ReportResolveListener reads: the close choice, the explanation, the decision group and
 * its reject choice, the comment field and its input, and the forward box.
 */
public final class ResolveDialogBinding {
    /**
     * The close choice, bound from R.id.closeOption.
     */
    public final MaterialRadioButton closeButton;
    public final TextView messageView;
    /**
     * The decision group, bound from R.id.resolution; rejectRadio is looked up separately from
     * R.id.reject.
     */
    public final RadioGroup optionGroup;
    public final TextInputLayout inputLayout;
    /**
     * The forward box, bound from R.id.forward.
     */
    public final MaterialCheckBox checkBox;
    public final MaterialRadioButton rejectRadio;
    /**
     * The comment input inside inputLayout, bound from R.id.comment.
     */
    public final TextInputEditText reasonInput;

    public ResolveDialogBinding(MaterialRadioButton closeButton, TextView messageView, RadioGroup optionGroup,
            TextInputLayout inputLayout, MaterialCheckBox checkBox, MaterialRadioButton rejectRadio, TextInputEditText reasonInput) {
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.optionGroup = optionGroup;
        this.inputLayout = inputLayout;
        this.checkBox = checkBox;
        this.rejectRadio = rejectRadio;
        this.reasonInput = reasonInput;
    }

    /**
     * findViewById gives null for an id the view lacks, and the constructor stores that null
     * unchecked. The view must therefore be the inflated dialog layout, or a field is left null
     * until first use.
     */
    public static ResolveDialogBinding bind(View view) {
        // The ids are passed in the constructor's parameter order, which keeps reject and comment
        // after the forward box.
        return new ResolveDialogBinding(view.findViewById(R.id.closeOption), view.findViewById(R.id.explanation),
                view.findViewById(R.id.resolution), view.findViewById(R.id.commentLayout), view.findViewById(R.id.forward),
                view.findViewById(R.id.reject), view.findViewById(R.id.comment));
    }
}
