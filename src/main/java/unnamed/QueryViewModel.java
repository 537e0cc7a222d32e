package unnamed;

import androidx.lifecycle.ViewModel;

/** A query screen's state: the query as last typed in its field (QueryTextWatcher). */
public final class QueryViewModel extends ViewModel {
    public String query = "";
}
