package unnamed;

import androidx.fragment.app.Fragment;

/** What a content page hands its view model creator: the page, whose activity keeps the view model. */
public final class ContentHost {
    public final Fragment host;

    public ContentHost(Fragment host) {
        this.host = host;
    }
}
