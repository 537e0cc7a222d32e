package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The account settings input dialog's confirm button (ActionClickListener5's kind 0, moved out of
 * that merged listener): the setting kind and the typed input go back as the
 * "accountSettingsInput" fragment result.
 */
public final class AccountSettingInputListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public AccountSettingInputListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            BaseDialogFragment dialog = (AccountSettingsInputDialog) obj2;
            DialogAccountSettingsInputBinding binding = (DialogAccountSettingsInputBinding) obj;
            Bundle bundle = new Bundle();
            // valueOf throws when the "kind" argument is missing or is not a constant name.
            // Passing it back through name() means only a valid name reaches the result.
            String string = dialog.requireArguments().getString("kind");
            bundle.putString("kind", AccountSettingsAction.valueOf(string).name());
            bundle.putString("input", String.valueOf(binding.firstInput.getText()));
            SettingsUtils.setFragmentResult(dialog, "accountSettingsInput", bundle);
            return;
        }
    }
}
