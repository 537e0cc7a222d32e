package unnamed;

import android.content.Context;
import android.net.Uri;
import androidx.core.view.ContentInfoCompat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The compose screen's media: the URIs picked for the post, and pendingUri, the file a camera was
 * asked to write its photo to.
 */
public class MediaSection {
    public final Context context;
    public Uri pendingUri;
    public final MutableStateFlow<List<Uri>> uris = StateFlowKt.MutableStateFlow(Collections.emptyList());
    /** The section's items as last set, and what an action picked on it runs (none until set). */
    public final MutableStateFlow<List> items = StateFlowKt.MutableStateFlow(Collections.emptyList());
    public MediaActionHandler actionHandler;

    public MediaSection(Context context) {
        this.context = context;
    }

    public final void setItems(List list) {
        this.items.setValue(list);
    }

    /** The picked URIs, in place of those before. */
    public final void setUris(List<Uri> list) {
        this.uris.setValue(list);
    }

    /**
     * Adds uri to the picked URIs (the photo taken, when it is pendingUri). Bits 2 and 4 of the mask
     * drop the description and the received content.
     */
    public static void persistUri(MediaSection section, Uri uri, String description, ContentInfoCompat content, int mask) {
        if ((mask & 2) != 0) {
            description = null;
        }
        if ((mask & 4) != 0) {
            content = null;
        }
        List<Uri> list = new ArrayList<>(section.uris.getValue());
        list.add(uri);
        section.setUris(list);
        if (uri.equals(section.pendingUri)) {
            section.pendingUri = null;
        }
    }
}
