package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A one-line text of a draft's parts: a poll's choices, or the time a post is scheduled for. */
public final class PollPreviewView extends AppCompatTextView {
    public PollPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The poll's choices, one after another. */
    public void setPoll(DraftPoll poll) {
        setText(android.text.TextUtils.join(" / ", poll.getOptions()));
    }

    /** The time the post is scheduled for, or nothing. */
    public void setScheduledFor(String time) {
        setText(time);
    }
}
