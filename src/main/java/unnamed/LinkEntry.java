package unnamed;

import android.net.Uri;

import java.util.ArrayList;

/** One link of an HTTP Link header: its address and its parameters (TagHolder: name and value). */
public final class LinkEntry {
    public final Uri uri;
    public final ArrayList params = new ArrayList();

    public LinkEntry(String url) {
        this.uri = Uri.parse(url);
    }
}
