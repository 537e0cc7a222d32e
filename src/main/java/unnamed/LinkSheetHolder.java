package unnamed;

import androidx.fragment.app.Fragment;

/** A view shown by a fragment (host) of a LinkSheetActivity; its close button closes the link sheet. */
public final class LinkSheetHolder {
    public final Fragment host;

    public LinkSheetHolder(Fragment host) {
        this.host = host;
    }
}
