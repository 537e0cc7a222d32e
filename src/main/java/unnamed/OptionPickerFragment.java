package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment offering options, each labelled by its string resource (OptionLabelFunction gives the label).
 */
public class OptionPickerFragment extends Fragment {
    /** The options offered, each a pair of the option and its label's string resource. */
    public static final List OPTIONS = new ArrayList();

    /** The label of a string resource. */
    public final String c0(int resId) {
        return getString(resId);
    }
}
