/*
 * Shared dialog click handler whose behaviour is chosen by the kind byte given at construction.
 * The three Object slots are cast to different types for each kind. Kind 0 hands the list element
 * at a held index to a callback. Kind 6 posts a bundle with a list id and the typed name. Kind 8
 * reports a checkbox state and a value read from a resource array. Any other kind stores the
 * clicked row and sets the positive button's enabled state. Callers must pass arguments in the
 * order each kind expects, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Every value other than 0, 6 and 8 takes the default branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte action = this.kind;
        boolean defaultValue = false;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (action) {
            case 0:
                {
                    IntHolder count = (IntHolder) first;
                    List list = (List) second;
                    fz2 callback = (fz2) third;
                    int index = count.value;
                    // An index outside the list, such as -1 or list.size(), makes the click a
                    // no-op instead of throwing.
                    if (index >= 0 && index < list.size()) {
                        callback.a(list.get(count.value));
                    }
                    return;
                }
            case 6:
                {
                    CreateListDialogFragment fragment = (CreateListDialogFragment) first;
                    String listId = (String) second;
                    EditText text = (EditText) third;
                    Bundle bundle = new Bundle();
                    bundle.putString("listId", listId);
                    bundle.putString("name", text.getText().toString());
                    // Hands the bundle to SettingsUtils.putBundle under the key listName. The name
                    // is taken exactly as typed, with no trimming or empty check.
                    SettingsUtils.putBundle(fragment, "listName", bundle);
                    return;
                }
            case 8:
                {
                    Context context = (FragmentActivity) first;
                    BinaryOperation callback = (BinaryOperation) second;
                    DialogInputBinding binding = (DialogInputBinding) third;
                    // The spinner's selected position indexes this array directly, so the array
                    // entries must be in the same order as the spinner rows. For example, position
                    // 2 yields intArray[2], and a position of -1 would throw
                    // ArrayIndexOutOfBoundsException.
                    int[] intArray = context.getResources().getIntArray(R.array.mute_duration_values);
                    // Throws NullPointerException if the resource lookup gave null, before the
                    // array is indexed.
                    intArray.getClass();
                    callback.combine(((CheckBox) binding.checkBox).isChecked(), intArray[((Spinner) binding.primaryView).getSelectedItemPosition()]);
                    return;
                }
            default:
                {
                    IntHolder count = (IntHolder) first;
                    List list = (List) second;
                    Status.Visibility visibility = (Status.Visibility) third;
                    // Stores the tapped row in the shared IntHolder, the same holder type that
                    // kind 0 reads its index from.
                    count.value = which;
                    // The positive button is enabled only when the tapped entry differs from the
                    // given visibility, compared by identity. Tapping the current visibility
                    // disables it again.
                    dialog.getClass();
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(list.get(which) != visibility ? true : defaultValue);
                    return;
                }
        }
    }
}
