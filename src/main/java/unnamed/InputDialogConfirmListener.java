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
 * An input dialog's confirm button (ActionClickListener5's kinds 2 and 3, moved out of that merged
 * listener): kind 2 hands the trimmed text to the callback, kind 3 the confirmation box's check.
 */
public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public InputDialogConfirmListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 2: {
                InputCallback callback = (InputCallback) obj2;
                Editable text = ((InputDialogBinding) obj).editText.getText();
                // Both a null Editable and a null string collapse to "", so the callback always
                // receives a trimmed, non-null value.
                String trimmed = null;
                if (text != null) {
                    String str = text.toString();
                    if (str != null) {
                        trimmed = StringUtils2.trim(str).toString();
                    }
                }
                callback.invoke(trimmed == null ? "" : trimmed);
                return;
            }
            // Kind 3 and any other value.
            default: {
                ((InputCallback) obj2).invoke(((MaterialCheckBox) ((ToolbarBinding) obj).confirmation).isChecked());
                return;
            }
        }
    }
}
