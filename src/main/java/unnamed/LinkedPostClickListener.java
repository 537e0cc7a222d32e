/*
 * Handles a tap on a linked post by handing that post's status id and URL to a ListenerSink's
 * onLinkedPostClick. The listener holds the sink and the post as two untyped references and casts
 * them only when clicked.
 */
package unnamed;

import android.view.View;
import com.fenbevex.tusky.view.LinkedPostsView;

/**
 * A linked post's tap (ClickActionHandler's kind 10, moved out of that merged listener).
 */
public final class LinkedPostClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;

    /**
     * first must be a ListenerSink and second a LinkedPost; any other pair fails with
     * ClassCastException in onClick, not here.
     */
    public LinkedPostClickListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Object first = this.first;
        Object second = this.second;
        {
            ListenerSink helper = (ListenerSink) first;
            LinkedPost item = (LinkedPost) second;
            int limit = LinkedPostsView.DEFAULT_INDEX;
            helper.onLinkedPostClick(item.statusId, item.url);
            return;
        }
    }
}
