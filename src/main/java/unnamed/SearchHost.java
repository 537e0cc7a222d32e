package unnamed;

import androidx.fragment.app.Fragment;

/** What a search page hands its view model creator: the page, whose activity keeps the search's view model. */
public final class SearchHost {
    public final Fragment host;

    public SearchHost(Fragment host) {
        this.host = host;
    }
}
