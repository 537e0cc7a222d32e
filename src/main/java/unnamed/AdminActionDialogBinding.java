/*
 * Holds the views of the moderation action dialog, handed in already found: the scroll view root;
 * the confirmation, message and note fields, each with its TextInputLayout; the notify switch; the
 * report note and resolve-report box; and the description and warning texts. getRoot exposes the
 * scroll view, as ViewBinding requires.
 */
package unnamed;

import android.view.View;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import android.widget.ScrollView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of dialog_admin_account_action: the moderation action dialog. */
public final class AdminActionDialogBinding implements ViewBinding {
    public final ScrollView root;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final TextView description;
    public final TextInputEditText message;
    public final TextInputLayout messageLayout;
    public final TextInputEditText note;
    public final TextInputLayout noteLayout;
    public final MaterialSwitch notify;
    public final TextView reportNote;
    public final MaterialCheckBox resolveReport;
    public final TextView warning;

    /**
     * Only stores what it is given; no lookup or check happens here, so each argument must be the
     * dialog's matching view.
     */
    public AdminActionDialogBinding(ScrollView root, TextInputEditText confirmInput, TextInputLayout confirmLayout, TextView description, TextInputEditText message, TextInputLayout messageLayout, TextInputEditText note, TextInputLayout noteLayout, MaterialSwitch notify, TextView reportNote, MaterialCheckBox resolveReport, TextView warning) {
        this.root = root;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.description = description;
        this.message = message;
        this.messageLayout = messageLayout;
        this.note = note;
        this.noteLayout = noteLayout;
        this.notify = notify;
        this.reportNote = reportNote;
        this.resolveReport = resolveReport;
        this.warning = warning;
    }

    /**
     * Returns the same ScrollView that was passed in as root.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
