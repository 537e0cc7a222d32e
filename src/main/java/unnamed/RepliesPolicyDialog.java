/*
 * A dialog fragment for choosing a list's replies policy from three options and, when the
 * arguments allow it, an exclusive flag. The spinner shows localised labels in the same order as
 * POLICY_OPTIONS, so a selected position maps to a policy key by index. Starting values come from
 * saved state when present, otherwise from the arguments. onSaveInstanceState writes the current
 * choices under the same keys, so a recreated dialog restores them. The save button hands the
 * arguments to ActionClickListener5.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RepliesPolicyDialog extends BaseDialogFragment {
    /**
     * The order must match the spinner labels built in onCreateDialog, because positions are
     * shared between the two.
     */
    public static final List POLICY_OPTIONS = AppUtils.listOf(new String[]{"list", "followed", "none"});
    public CheckBox exclusiveBox;
    public Spinner repliesSpinner;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Bundle arguments = requireArguments();
        Context context = requireContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        // 20dp on the sides and half that above and below; a density of 2.0 gives 40px and 20px.
        int i = (int) (linearLayout.getResources().getDisplayMetrics().density * 20.0f);
        int i2 = i / 2;
        linearLayout.setPadding(i, i2, i, i2);
        TextView textView = new TextView(context);
        textView.setText(R.string.discovery_list_replies);
        linearLayout.addView(textView);
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, AppUtils.listOf(new String[]{getString(R.string.discovery_replies_list), getString(R.string.discovery_replies_followed), getString(R.string.discovery_replies_none)})));
        // Saved state wins over the arguments, so a rotation keeps an unsaved choice.
        String string = bundle != null ? bundle.getString("policy") : null;
        if (string == null) {
            string = arguments.getString("policy");
        }
        List list = POLICY_OPTIONS;
        int indexOf = list.indexOf(string);
        // A missing or unknown policy falls back to index 0, "list".
        if (indexOf < 0) {
            indexOf = 0;
        }
        spinner.setSelection(indexOf);
        linearLayout.addView(spinner);
        this.repliesSpinner = spinner;
        // Without this flag exclusiveBox stays null, and onSaveInstanceState skips it.
        if (arguments.getBoolean("supportsExclusive")) {
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText(R.string.discovery_list_exclusive);
            // A saved bundle without the key yields false.
            checkBox.setChecked(bundle != null ? bundle.getBoolean("exclusive") : arguments.getBoolean("exclusive"));
            linearLayout.addView(checkBox);
            this.exclusiveBox = checkBox;
        }
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
        alertDialogBuilder.setTitle(R.string.discovery_list_settings);
        // A null listener on the negative button just dismisses the dialog.
        return alertDialogBuilder.setView(linearLayout).setPositiveButton(R.string.action_save, new ActionClickListener5(this, arguments, (byte) 16)).setNegativeButton(android.R.string.cancel, null).create();
    }

    @Override
    public final void onDestroyView() {
        // Cleared so onSaveInstanceState after the view is gone writes neither key.
        this.repliesSpinner = null;
        this.exclusiveBox = null;
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Spinner spinner = this.repliesSpinner;
        if (spinner != null) {
            int selectedItemPosition = spinner.getSelectedItemPosition();
            // The spinner position indexes POLICY_OPTIONS, storing the key, not the visible label.
            String str = (String) POLICY_OPTIONS.get(selectedItemPosition);
            bundle.putString("policy", str);
        }
        CheckBox checkBox = this.exclusiveBox;
        if (checkBox != null) {
            bundle.putBoolean("exclusive", checkBox.isChecked());
        }
        super.onSaveInstanceState(bundle);
    }
}
