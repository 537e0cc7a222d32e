/*
 * Shows a dialog with a multi-line text field for word mutes, plus Cancel and Save buttons. The
 * account is looked up by the long argument account through a lazily built AccountManager. If the
 * lookup finds nothing, the dialog is returned with no show listener and no loading. Otherwise a
 * WordMutesShowListener is attached, and the field is filled from saved state or by a load task
 * started on the lifecycle scope. onSaveInstanceState writes the text only while hasSavedText is
 * true.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Lazy;

/**
 * Dialog fragment for viewing and editing Misskey word mutes.
 */
public final class WordMutesDialogFragment extends BaseDialogFragment {

    public EditText inputField;
    public boolean hasSavedText;

    public final Lazy lazyDependency0 = LazyFactory.v(LazyMode.SYNCHRONIZED, new DependencyProvider2(this, (byte) 0));
    public final Lazy lazyAccountManager = LazyFactory.v(LazyMode.SYNCHRONIZED, new DependencyProvider2(this, (byte) 1));
    public final Lazy lazyDependency2 = LazyFactory.v(LazyMode.SYNCHRONIZED, new DependencyProvider2(this, (byte) 2));

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        EditText mutesTextInput = new EditText(requireContext());
        // A text class with the multi-line flag allows line breaks; the field is at least six
        // lines tall, and the padding is in pixels.
        mutesTextInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mutesTextInput.setMinLines(6);
        mutesTextInput.setPadding(32, 16, 32, 16);
        inputField = mutesTextInput;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setTitle(social.ree.chudsky.R.string.misskey_word_mutes);
        builder.setMessage(social.ree.chudsky.R.string.misskey_word_mutes_help);
        EditText input = inputField;
        // Both buttons get null listeners, so by default a click on either just dismisses the
        // dialog.
        final AlertDialog dialog = builder
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(social.ree.chudsky.R.string.action_save, null)
                .create();
        // getLong returns 0 when the argument is absent, and that 0 is looked up like any other
        // id.
        final Account account = ((AccountManager) lazyAccountManager.getValue()).getAccountById(requireArguments().getLong("account"));
        if (account == null) {
            return dialog;
        }
        dialog.setOnShowListener(new WordMutesShowListener(dialog, this, account));
        // Restored text is used instead of a reload, and setting hasSavedText keeps it saved again
        // on the next state save.
        if (savedInstanceState != null && savedInstanceState.containsKey("text")) {
            TextView view = inputField;
            view.setText(savedInstanceState.getString("text"));
            hasSavedText = true;
            return dialog;
        }
        // The load task receives the account and the dialog, and it starts only when no saved text
        // was restored.
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new WordMutesLoadTask(this, account, dialog), 3);
        return dialog;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // While hasSavedText is false nothing is written, so a later restore falls through to a
        // fresh load.
        if (hasSavedText) {
            EditText text = inputField;
            bundle.putString("text", text.getText().toString());
        }
    }
}
