package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * Click listener whose action is chosen by kind. Kind 8 (an account chooser dialog) hands the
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
            case 8:
                ((AccountChooserCallback) target).onAccountChosen((Account) ((List) argument).get(which));
                break;
        }
    }
}
