/*
 * A click listener that casts first to an Attachment and second to a DiscoveryActivity, then
 * parses the attachment's URL and has LinkHelper.openInBrowser open it with the activity.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.entity.Attachment;

/**
 * Opens an attachment in the browser (ClickActionHandler's kind 4, moved out of that merged
 * listener).
 */
public final class AttachmentOpenListener implements View.OnClickListener {
    /**
     * Both are held as Object and cast only inside onClick, so a wrong type fails with
     * ClassCastException on the tap, not at construction.
     */
    public final Object first;
    public final Object second;

    public AttachmentOpenListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            Attachment holder0 = (Attachment) first;
            DiscoveryActivity activity = (DiscoveryActivity) second;
            ItemCallback defaultHelper = DiscoveryActivity.DEFAULT_HELPER;
            LinkHelper.openInBrowser(activity, Uri.parse(holder0.getUrl()));
            return;
        }
    }
}
