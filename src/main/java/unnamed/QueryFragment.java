package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/** A screen with a query field, whose text QueryTextWatcher hands to the fragment's view model. */
public class QueryFragment extends Fragment {
    public static final RequestBodies Companion = RequestBodies.INSTANCE;

    public final QueryViewModel getViewModel() {
        return new ViewModelProvider(this).get(QueryViewModel.class);
    }
}
