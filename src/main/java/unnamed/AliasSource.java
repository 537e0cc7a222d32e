package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The settings page that lists the account's declared and verified aliases; the alias rows are
 * built against it and open their actions on it.
 */
public class AliasSource extends Fragment {
}
