/*
 * A dialog fragment that asks for a list name. It creates a list, or renames one when a listId
 * argument is present. onCreateDialog builds the text field and keeps it in listNameInput.
 * updateSaveButton reads that field to enable the positive button only for a non-blank name,
 * onSaveInstanceState reads it to keep the typed text, and onDestroyView drops it. Pressing the
 * positive button passes a bundle with the id and name to SettingsUtils.putBundle.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;

public final class CreateListDialogFragment extends BaseDialogFragment {
    public EditText listNameInput;

    /**
     * Does nothing until the dialog is an AlertDialog whose positive button (-1,
     * DialogInterface.BUTTON_POSITIVE) exists. That button exists only once the dialog is shown,
     * which is why onStart calls this after super.onStart().
     */
    public final void updateSaveButton() {
        Dialog currentDialog = this.getDialog();
        Editable editable = null;
        AlertDialog alertDialog = currentDialog instanceof AlertDialog ? (AlertDialog) currentDialog : null;
        if (alertDialog != null) {
            View button = alertDialog.getButton(-1);
            if (button != null) {
                EditText editText = listNameInput;
                if (editText != null) {
                    editable = editText.getText();
                }
                // The positive button needs a non-blank name
                button.setEnabled(!(editable == null || StringChecks.isBlank(editable)));
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Context context = requireContext();
        BaseBundle arguments = requireArguments();
        String listId = arguments.getString("listId");
        EditText editText = new EditText(context);
        editText.setHint(social.ree.chudsky.R.string.hint_list_name);
        ViewGroup frameLayout = new FrameLayout(context);
        frameLayout.addView(editText);
        int margin = AppUtils.dpToPx(context, 8);
        // The cast holds because addView into the FrameLayout has already given the field
        // FrameLayout params, which are margin params.
        ViewGroup.LayoutParams layoutParams = editText.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(margin, margin, margin, 0);
        // A saved name takes precedence over the one passed in the arguments
        String name;
        if (bundle == null || (name = bundle.getString("name")) == null) {
            name = arguments.getString("name");
        }
        editText.setText(name);
        // Places the cursor after the restored name.
        editText.setSelection(editText.length());
        listNameInput = editText;
        // A null listId labels the button for creating and any id labels it for renaming; the id,
        // possibly null, is passed on unchanged in the result.
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context).setView(frameLayout)
                .setPositiveButton(listId == null ? social.ree.chudsky.R.string.action_create_list
                : social.ree.chudsky.R.string.action_rename_list, (dialog, which) -> {
                    // DialogActionListener's kind 6, written out until that class compiles: the
                    // result carries the list id and the entered name, under the "listName" key.
                    Bundle result = new Bundle();
                    result.putString("listId", listId);
                    result.putString("name", editText.getText().toString());
                    SettingsUtils.putBundle(this, "listName", result);
                })
                .setNegativeButton(android.R.string.cancel, null).create();
        editText.addTextChangedListener(new SwitchingTextWatcher(this, (byte) 3));
        return alertDialog;
    }

    @Override
    public final void onDestroyView() {
        // Drops the reference together with the view; updateSaveButton and onSaveInstanceState
        // both null-check it.
        this.listNameInput = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        final EditText listNameInput = this.listNameInput;
        if (listNameInput != null) {
            // Saved under "name", the key onCreateDialog reads first when the dialog is recreated.
            bundle.putString("name", listNameInput.getText().toString());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.updateSaveButton();
    }
}
