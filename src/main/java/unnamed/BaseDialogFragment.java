package unnamed;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** The dialog fragment that the app's dialogs stand on (AndroidX's DialogFragment). */
public abstract class BaseDialogFragment extends DialogFragment {

    /** The context this dialog is attached to; throws when it is not attached. */
    public final Context requireHostContext() {
        return requireContext();
    }

    /** The activity this dialog is attached to; throws when it is not attached. */
    public final FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    /**
     * Closes this dialog as DialogFragment's own dismissal does: immediate runs the fragment transaction
     * at once, else allowStateLoss lets it close after the state was saved; fromOnDismiss marks a close
     * the dialog itself started, whose dialog is already going.
     */
    public final void dismissFragment(boolean allowStateLoss, boolean fromOnDismiss, boolean immediate) {
        if (immediate) {
            dismissNow();
        } else if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
