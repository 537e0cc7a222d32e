package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A single-choice dialog's pick (DialogClickHandler's kind 0, moved out of that merged listener):
 * the index is stored and the positive button enabled.
 */
public final class ChoiceSelectListener implements DialogInterface.OnClickListener {
    public final Object target;

    public ChoiceSelectListener(Object target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        {
            IntHolder holder = (IntHolder) target;
            // The chosen index is stored, and the positive button is enabled only once
            // something is picked.
            holder.value = which;
            AlertDialog choiceDialog = (AlertDialog) dialog;
            choiceDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            return;
        }
    }
}
