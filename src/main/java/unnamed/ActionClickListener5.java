/*
 * Routes a dialog button or list-item click to one of several handlers chosen by a kind code fixed
 * at construction. onClick uses the clicked index i to pick an entry from the list held in second
 * where a branch needs one, and hands the result to the owner object held in first. Most branches
 * then dismiss the dialog. The fields are final, so one instance always runs the same branch.
 */
package unnamed;

import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.preference.Preference;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.MentionAvatarsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * One click listener shared by many dialogs. The kind byte picks the branch, and first and second
 * hold the objects that branch needs. Their types depend on kind, so a mismatched pair fails with
 * ClassCastException when clicked. The kinds that wait on other screens' classes are moved out
 * to listeners named for what they do (AccountSettingInputListener, InviteDialogListener,
 * FilterDialogListener, LinkChoiceListener, LogoutConfirmListener, AccountBlockConfirmListener...).
 */
public final class ActionClickListener5 implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 10, 16 and 23 have their own cases, and every other value
     * runs the default.
     */
    public final byte kind;
    /**
     * Owner that receives the result, which is a controller, a dialog, an updater or a callback
     * depending on kind.
     */
    public final Object first;
    /**
     * Data for the branch: the option list indexed by the click position, or the arguments Bundle
     * for kind 16.
     */
    public final Object second;

    public ActionClickListener5(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 10: {
                QuotePolicyDialogController controller = (QuotePolicyDialogController) obj2;
                ArrayList items = (ArrayList) obj;
                // The clicked position indexes the list directly, so position 2 stores
                // items.get(2); the list must be in the same order as the entries shown.
                controller.viewModel.language.setValue((String) items.get(i));
                dialogInterface.dismiss();
                return;
            }
            case 16: {
                RepliesPolicyDialog dialog = (RepliesPolicyDialog) obj2;
                BaseBundle args = (Bundle) obj;
                List policyOptions = RepliesPolicyDialog.POLICY_OPTIONS;
                Bundle result = new Bundle();
                // Copies id and title from the dialog arguments so the receiver knows which entry
                // the chosen policy belongs to.
                result.putString("id", args.getString("id"));
                result.putString("title", args.getString("title"));
                List options = RepliesPolicyDialog.POLICY_OPTIONS;
                AdapterView spinner = dialog.repliesSpinner;
                // The spinner position indexes POLICY_OPTIONS, so the spinner must list its
                // options in that same order.
                result.putString("policy", (String) options.get(spinner.getSelectedItemPosition()));
                CompoundButton checkBox = dialog.exclusiveBox;
                // The exclusive key is left out when the dialog has no such checkbox, so a
                // receiver must treat a missing key as unset.
                if (checkBox != null) {
                    result.putBoolean("exclusive", checkBox.isChecked());
                }
                // The result is sent under the listSettings key; this branch makes no dismiss call
                // of its own.
                SettingsUtils.setFragmentResult(dialog, "listSettings", result);
                return;
            }
            case 23: {
                ((FieldUpdater) obj2).accept(((List) obj).get(i));
                dialogInterface.dismiss();
                return;
            }
            // This branch handles kind 24 and any other unlisted value.
            default: {
                ((PreferencesCallback) obj2).onSelected(((ArrayList) obj).get(i));
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
