package unnamed;

import androidx.fragment.app.DialogFragment;

/** The profile menu's list choice for the account ("userAccountId" argument). */
public final class ListSelectionDialog extends DialogFragment {
}
