package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;

import java.util.List;

/**
 * Click listener whose action is chosen by kind. Kind 0 is the account settings input dialog's
 * confirm button. Kind 8 (an account chooser dialog) hands the
 * account at the clicked position to the callback.
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public ActionClickListener(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // The account settings input dialog's confirm button (ActionClickListener5's kind 0, whose
                // hub is out): the first input as typed and the dialog's kind go out under
                // "accountSettingsInput" on the page's fragment manager; the page's listener for it waits on
                // FragmentPreferenceHandler.
                AccountSettingsInputDialog inputDialog = (AccountSettingsInputDialog) target;
                Bundle result = new Bundle();
                result.putString("input", String.valueOf(((DialogAccountSettingsInputBinding) argument).firstInput.getText()));
                result.putString("kind", inputDialog.requireArguments().getString("kind"));
                inputDialog.getParentFragmentManager().setFragmentResult("accountSettingsInput", result);
                break;
            }
            case 8:
                ((AccountChooserCallback) target).onAccountChosen((Account) ((List) argument).get(which));
                break;
        }
    }
}
