package unnamed;

import androidx.fragment.app.DialogFragment;

/** A dialog whose view model its activity keeps (ContentViewModelCreator kind 22). */
public class ContentDialogFragment extends DialogFragment {
}
