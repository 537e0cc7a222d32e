package unnamed;

import android.view.View;
import android.widget.TextView;

import social.ree.chudsky.R;

/** The content part of an opened status' row: its second text view (the hashtag line, status_tags), taken only once it is real. */
public final class StatusContentHolder {
    public final StatusRequest lazyTextView;

    public StatusContentHolder(View itemView) {
        this.lazyTextView = new StatusRequest(itemView, R.id.status_tags, TextView.class, ViewTypeMatcher.VIEW_CONSUMER_1);
    }
}
