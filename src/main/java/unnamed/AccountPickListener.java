package unnamed;

import android.content.DialogInterface;
import java.util.ArrayList;

/**
 * The login dialog's account list (ActionClickListener5's kind 8, moved out of that merged
 * listener): the picked account is selected.
 */
public final class AccountPickListener implements DialogInterface.OnClickListener {
    public final Object first;
    public final Object second;

    public AccountPickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        {
            ((AccountChooserCallback) obj2).onAccountChosen((Account) ((ArrayList) obj).get(i));
            return;
        }
    }
}
