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
 * The emoji style preference's choice (ActionClickListener5's kind 11, moved out of that merged
 * listener): it is stored, and a restart is offered when the style changed.
 */
public final class EmojiSetPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public EmojiSetPickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            BooleanWrapper restartingApp = (BooleanWrapper) obj2;
            EmojiPreference preference = (EmojiPreference) obj;
            // This is set before the checks below, so it stays true even when no restart
            // dialog appears.
            restartingApp.value = true;
            Context context = preference.n;
            EmojiSet selected = preference.selected;
            if (selected == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            // The stored value is the position in EmojiSet.ALL, so reordering ALL changes
            // which set a saved value points to.
            int indexOf = EmojiSet.ALL.indexOf(selected);
            PreferenceHelper.getDefaultSharedPreferences(context).edit().putInt(preference.z, indexOf).apply();
            EmojiSet selected2 = preference.selected;
            if (selected2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            preference.K(selected2.displayName(context));
            EmojiSet selected3 = preference.selected;
            if (selected3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selected");
                throw null;
            }
            EmojiSet original = preference.original;
            if (original == null) {
                Intrinsics.throwUninitializedPropertyAccessException("original");
                throw null;
            } else if (selected3 != original || preference.needsRestart) {
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                alertDialogBuilder.setTitle(R.string.restart_required);
                alertDialogBuilder.setMessage(R.string.restart_emoji);
                alertDialogBuilder.setNegativeButton(R.string.later, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.restart, (DialogInterface.OnClickListener) new DialogClickHandler(preference, (byte) 3)).show();
                return;
            } else {
                return;
            }
        }
    }
}
